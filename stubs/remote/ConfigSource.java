/* Stand-in for the Firebase Remote Config client (not served here): its realtime update hub. */
package remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import listeners.ConfigHub;

public class ConfigSource {
    public final ConfigHub hub = new ConfigHub((FirebaseRemoteConfig) this);
}
