/* Stand-in for Firebase Remote Config's settings step (not served here): stores the settings. */
package remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

/**
 * Call only swaps in the given settings and returns null; the kind argument is dropped.
 */
public final class SettingsUpdate implements Callable {
    public final FirebaseRemoteConfig client;
    public final FirebaseRemoteConfigSettings settings;

    public SettingsUpdate(FirebaseRemoteConfig client, int kind, FirebaseRemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Object call() {
        client.settings = settings;
        return null;
    }
}
