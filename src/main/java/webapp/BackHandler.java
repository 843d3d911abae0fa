/* Back: leaves a full-screen custom view, else goes back in the WebView, else leaves the app. */
package webapp;

import androidx.activity.OnBackPressedCallback;

import app.main.MainActivity;

public final class BackHandler extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackHandler(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.customView != null) {
            MainActivity.hideCustomView(activity);
        } else if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
