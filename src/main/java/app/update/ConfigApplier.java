/*
 * Applies a fetched config: refreshes the activity's allowed domains. If the current host is known
 * but absent from the config's domains, it clears pageLoaded and reopens the home URL.
 */
package app.update;

import app.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Apply the fetched config to the host. */
public final class ConfigApplier implements Function1 {
    public final MainActivity activity;
    public ConfigApplier(final MainActivity activity) { this.activity = activity; }

    @Override
    public Object invoke(final Object p1) {
        final AppConfig cfg = (AppConfig) p1;
        final MainActivity activity = this.activity;
        activity.allowedHosts = EnvManager.getAllowedDomains(activity);
        final String last = activity.currentHost;
        if (last != null && !cfg.domains.contains(last)) {
            activity.pageLoaded = false;
            String h = activity.homeUrl();
            activity.openUrl(h);
        }
        return Unit.INSTANCE;
    }
}
