/* The API 26 to 29 bar control; WindowInsetsControllerCompat holds the differences. */
package views;

import android.view.Window;

import keyboard.ProviderFactory;

public final class OreoBarsControl extends BarsControl {
    public OreoBarsControl(Window window, ProviderFactory factory, int kind) {
        super(window, factory, kind);
    }
}
