/* Stand-in for the Firebase Remote Config component (not served here): holds the one client. */
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {
    private final FirebaseRemoteConfig client = new FirebaseRemoteConfig();

    public FirebaseRemoteConfig getDefault() {
        return client;
    }
}
