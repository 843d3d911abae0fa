/* Stand-in for Firebase Remote Config settings (not served here): minimum fetch interval in seconds. */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public long minimumFetchIntervalInSeconds;
}
