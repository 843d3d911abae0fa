/*
 * Background work by mode. Mode 4 fetches and activates the remote config, caches "lxa_cfg" with
 * its first domain, then on the main thread loads that domain with the carried path; any failure
 * goes to retryOrShowError. Mode 1 completes the CompletionSource with the messaging token.
 */
package jobs;

import app.main.MainActivity;
import app.update.AppConfig;
import app.update.EnvManager;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.CompletionSource;

public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Object argument;

    public TaskRunnable(Object owner, int mode, Object argument) {
        this.owner = owner;
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (mode == 1) {
            CompletionSource completion = (CompletionSource) argument;
            try {
                completion.setResult(((FirebaseMessaging) owner).blockingGetToken());
            } catch (Exception e) {
                completion.setException(e);
            }
            return;
        }
        MainActivity activity = (MainActivity) owner;
        String path = (String) argument;
        try {
            EnvManager.getClient().fetchAndActivate();
            AppConfig config = EnvManager.cacheActive(activity, true);
            String domain = (String) config.domains.get(0);
            activity.mainHandler.post(() -> {
                activity.loading = false;
                activity.currentHost = domain;
                activity.allowedHosts = EnvManager.getAllowedDomains(activity);
                activity.registerMessageListener();
                activity.webView.loadUrl("https://" + domain + path);
                activity.promptUpdate(config);
            });
        } catch (Exception e) {
            activity.mainHandler.post(() -> {
                activity.loading = false;
                MainActivity.retryOrShowError(activity, null);
            });
        }
    }
}
