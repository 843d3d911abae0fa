/* Asks for the window insets to be applied again. */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class InsetsDispatch {
    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
