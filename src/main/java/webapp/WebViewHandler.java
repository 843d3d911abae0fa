/*
 * The WebView's client: navigations go through handleUrl, a page that finishes while no config
 * load runs clears the retry state, any finished page hides the progress bar, and a main-frame
 * load error that is no prefetch goes to retryOrShowError.
 */
package webapp;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.main.MainActivity;

public final class WebViewHandler extends WebViewClient {
    public final MainActivity activity;

    public WebViewHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return activity.handleUrl(request.getUrl());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pageLoaded = true;
        // An error page also finishes, after its error has started the retry's config load.
        if (!activity.loading) {
            activity.retried = false;
        }
        activity.progressBar.setVisibility(8);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && !MainActivity.isPrefetch(activity, request)) {
            MainActivity.retryOrShowError(activity, request.getUrl());
        }
    }
}
