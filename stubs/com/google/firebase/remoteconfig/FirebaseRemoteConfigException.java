/* Stand-in for a Firebase Remote Config update error (not served here). */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(Throwable cause) {
        super(cause);
    }
}
