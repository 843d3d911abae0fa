/* The API 26 to 29 bar control; WindowInsetsControllerCompat holds the differences. */
package views;

import android.view.Window;

import keyboard.SoftwareKeyboardController;

public final class OreoBarsControl extends BarsControl {
    public OreoBarsControl(Window window, SoftwareKeyboardController factory, int kind) {
        super(window, factory, kind);
    }
}
