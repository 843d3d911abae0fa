/* Stand-in for the Firebase Remote Config update listener (not served here). */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onError(FirebaseRemoteConfigException error);

    void onUpdate(ConfigUpdate update);
}
