/* The software keyboard controller of a view; the bar controllers hand its view to WindowInsetsControllerCompat. */
package keyboard;

import android.view.View;

public final class SoftwareKeyboardController {
    public final View view;

    public SoftwareKeyboardController(View view) {
        this.view = view;
    }
}
