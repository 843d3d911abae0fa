/*
 * The WebView's chrome client: load progress, full-screen custom views, file choosers through
 * activityLauncher, and new windows routed through handleUrl.
 */
package webapp;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.main.MainActivity;

/**
 * Keeps its state in the activity's fields, so the activity's other code sees the custom view, its
 * callback and the pending file callback that this client sets.
 */
public final class WebChromeHandler extends WebChromeClient {
    public final MainActivity activity;

    public WebChromeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.progressBar.setProgress(progress);
        // The bar is visible while progress is below 100 and hidden once it reaches 100.
        activity.progressBar.setVisibility(progress < 100 ? 0 : 8);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second request is refused at once by telling
        // its own callback the view is hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.rootLayout.addView(view, new FrameLayout.LayoutParams(activity.matchParent, activity.matchParent));
        activity.webView.setVisibility(4);
        activity.setFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        MainActivity.hideCustomView(activity);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser still pending is answered with null before the new callback replaces it, so no
        // earlier callback is left without an answer.
        if (activity.fileCallback != null) {
            activity.fileCallback.onReceiveValue(null);
        }
        activity.fileCallback = callback;
        activity.activityLauncher.launch(params.createIntent());
        // Returning true tells the WebView the chooser is handled and the callback will be called
        // later.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView.HitTestResult hit = view.getHitTestResult();
        String url = hit == null ? null : hit.getExtra();
        // A link that handleUrl does not take is loaded in the same WebView, and false is returned
        // so no new window is created.
        if (url != null && !activity.handleUrl(Uri.parse(url))) {
            view.loadUrl(url);
        }
        return false;
    }
}
