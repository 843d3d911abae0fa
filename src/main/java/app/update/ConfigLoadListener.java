/*
 * Ignores config errors. An update is acted on only when its keys hold "lxa_cfg". It then takes
 * two tasks from the shared client and chains a step over both on the client's executor. Finally
 * it hands the outcome to a callback carrying the applier and the activity.
 */
package app.update;

import app.main.MainActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import jobs.ResultRelay;

import remote.Activation;

/** Remote-config update listener. */
public final class ConfigLoadListener implements ConfigUpdateListener {
    public final ConfigApplier configCallback;
    public final MainActivity activity;

    public ConfigLoadListener(final ConfigApplier configCallback,
                       final MainActivity activity) {
        this.configCallback = configCallback;
        this.activity = activity;
    }

    @Override
    public void onError(final FirebaseRemoteConfigException configError) {}

    @Override
    public void onUpdate(final ConfigUpdate cfg) {
        if (!cfg.getUpdatedKeys().contains("lxa_cfg")) return;
        final Task[] tasks = new Task[2];
        final FirebaseRemoteConfig client = EnvManager.getClient();
        final Task task = tasks[0] = client.fetched.get();
        final Task task2 = tasks[1] = client.activated.get();
        Tasks.whenAllComplete(tasks)
            .continueWith(client.executor, new Activation(client, task, task2, 1))
            .addOnCompleteListener(client.executor, new ResultRelay(this.configCallback, this.activity));
    }
}
