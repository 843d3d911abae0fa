/*
 * Ignores config errors. An update is acted on only when cfg.a contains "lxa_cfg". It then takes
 * two tasks from the shared client and chains a step over both on the client's executor. Finally
 * it hands the outcome to a callback carrying the applier and the activity.
 */
package app.update;

import D2.s_2;

import app.main.MainActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import jobs.ResultRelay;

/** Remote-config update listener. */
public final class ConfigLoadListener implements G2.b_2 {
    public final ConfigApplier configCallback;
    public final MainActivity activity;

    public ConfigLoadListener(final ConfigApplier configCallback,
                       final MainActivity activity) {
        this.configCallback = configCallback;
        this.activity = activity;
    }

    @Override
    public void a(final G2.f_2 configError) {}

    @Override
    public void b(final G2.a_2 cfg) {
        if (!cfg.a.contains("lxa_cfg")) return;
        final Task[] tasks = new Task[2];
        final G2.d client = EnvManager.getClient();
        final Task task = tasks[0] = client.c.b();
        final Task task2 = tasks[1] = client.d.b();
        Tasks.whenAllComplete(tasks)
            .continueWith(client.b, new s_2(client, task, task2, 1))
            .addOnCompleteListener(new ResultRelay(this.configCallback, this.activity));
    }
}
