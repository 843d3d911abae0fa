/*
 * Applies a fetched config: refreshes the activity's allowed domains. If the current host is known
 * but absent from the config's domains, it clears pageLoaded and reopens the home URL.
 */
package app.update;

import app.main.MainActivity;

/** Apply the fetched config to the host. */
public final class ConfigApplier implements X2.l_2 {
    public final MainActivity activity;
    public ConfigApplier(final MainActivity activity) { this.activity = activity; }

    @Override
    public Object e(final Object p1) {
        final AppConfig cfg = (AppConfig) p1;
        final MainActivity activity = this.activity;
        activity.allowedHosts = EnvManager.getAllowedDomains(activity);
        final String last = activity.currentHost;
        if (last != null && !cfg.domains.contains(last)) {
            activity.pageLoaded = false;
            String h = activity.homeUrl();
            activity.openUrl(h);
        }
        return N2.f_2.c;
    }
}
