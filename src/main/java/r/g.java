/* Checks a permission through ContextCompat. */
package r;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class g {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
