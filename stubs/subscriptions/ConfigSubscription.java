/* Stand-in for Firebase Remote Config's listener registration (not served here). */
package subscriptions;

import app.update.ConfigLoadListener;
import listeners.ConfigHub;

public final class ConfigSubscription {
    public final ConfigHub source;
    public final ConfigLoadListener listener;

    public ConfigSubscription(ConfigHub source, ConfigLoadListener listener) {
        this.source = source;
        this.listener = listener;
    }
}
