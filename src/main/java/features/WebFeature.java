/* WebView features asked of androidx.webkit. */
package features;

import androidx.webkit.WebViewFeature;

public enum WebFeature {
    /**
     * Wraps the androidx.webkit feature string that isSupported passes on.
     */
    MESSAGE_LISTENER(WebViewFeature.WEB_MESSAGE_LISTENER);

    public final String name;

    WebFeature(String name) {
        this.name = name;
    }

    /**
     * Asks androidx.webkit again on every call and keeps no answer.
     */
    public boolean isSupported() {
        return WebViewFeature.isFeatureSupported(name);
    }

    /**
     * Returns the exception and does not throw it; the caller throws it.
     */
    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
