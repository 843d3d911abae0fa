/* Reaches a WebView's web message listeners through WebViewCompat. */
package features;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

public final class WebGlue {
    /**
     * One shared instance is enough, because it holds no state.
     */
    public static final WebGlue FACTORY = new WebGlue();

    /**
     * Each call makes a new Listeners wrapper around the given WebView; no wrapper is cached.
     */
    public Listeners createWebView(WebView webView) {
        return new Listeners(webView);
    }

    public static final class Listeners {
        public final WebView webView;

        Listeners(WebView webView) {
            this.webView = webView;
        }

        /**
         * The name must be the one the listener was added under on this WebView.
         */
        public void removeWebMessageListener(String name) {
            WebViewCompat.removeWebMessageListener(webView, name);
        }
    }
}
