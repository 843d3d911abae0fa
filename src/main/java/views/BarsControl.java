/* System bar control handed on to WindowInsetsControllerCompat, which picks the form for the API level. */
package views;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import bars.SystemBarsController;
import keyboard.SoftwareKeyboardController;

public class BarsControl extends SystemBarsController {
    public final WindowInsetsControllerCompat controller;

    public BarsControl(Window window, SoftwareKeyboardController factory, int kind) {
        this.controller = new WindowInsetsControllerCompat(window, factory.view);
    }

    // The app background is dark, so the bars keep light icons.
    @Override
    public void applyStatusBarStyle() {
        controller.setAppearanceLightStatusBars(false);
    }

    @Override
    public void applyNavigationBarStyle() {
        controller.setAppearanceLightNavigationBars(false);
    }

    @Override
    public void hideBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public void setSwipeBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void showBars() {
        controller.show(WindowInsetsCompat.Type.systemBars());
    }
}
