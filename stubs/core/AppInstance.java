/* Stand-in for the Firebase app (not served here): the default app instance. */
package core;

import com.google.firebase.FirebaseApp;

public final class AppInstance extends FirebaseApp {
    public static AppInstance getDefault() {
        return (AppInstance) FirebaseApp.getInstance();
    }
}
