/* Mode 3: on a cached start, fetches the remote config in the background and caches it for the next start. */
package views;

import app.main.MainActivity;
import app.update.EnvManager;

import core.ErrorLogger;

public final class BackgroundTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public BackgroundTask(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            G2.d client = EnvManager.getClient();
            client.fetchAndActivate();
            String json = client.getString("lxa_cfg");
            EnvManager.parse(json);
            EnvManager.save(activity, json, null);
        } catch (Exception e) {
            ErrorLogger.failure(e);
        }
    }
}
