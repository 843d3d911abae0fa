/* The notification manager of a context, in b. */
package q;

import android.app.NotificationManager;
import android.content.Context;

public final class D_2 {
    public final NotificationManager b;

    public D_2(Context context) {
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
