/* Sets a view's window insets listener through ViewCompat. */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

import B.p0_2;
import B.s_2;

public final class InsetsListeners {
    public static void set(View view, s_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> listener.c(v, new p0_2(insets)).compat);
    }
}
