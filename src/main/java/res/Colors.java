/* Reads a colour resource. */
package res;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class Colors {
    /**
     * ContextCompat picks the theme-aware lookup on newer API levels and the older one below them.
     */
    public static int get(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
