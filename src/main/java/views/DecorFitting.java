/* Whether the window's decor fits the system windows. */
package views;

import android.view.Window;

import androidx.core.view.WindowCompat;

public final class DecorFitting {
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
