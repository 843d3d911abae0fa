/*
 * Mode 3: on a cached start, fetches the remote config in the background, caches it for the next
 * start and hands it to promptUpdate on the main thread; a failed fetch or parse hands on null.
 */
package views;

import app.main.MainActivity;
import app.update.AppConfig;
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
        AppConfig config = null;
        try {
            EnvManager.getClient().fetchAndActivate();
            config = EnvManager.cacheActive(activity, false);
        } catch (Exception e) {
            ErrorLogger.failure(e);
        }
        AppConfig result = config;
        activity.mainHandler.post(() -> activity.promptUpdate(result));
    }
}
