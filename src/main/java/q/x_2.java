/* Whether the app's notifications are enabled. */
package q;

import android.app.NotificationManager;

public final class x_2 {
    public static boolean a(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
