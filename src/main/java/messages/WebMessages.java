/*
 * Adds a web message listener through WebViewCompat and hands each message to the handler; what
 * the handler throws is logged.
 */
package messages;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import core.ErrorLogger;

import java.util.Set;

public final class WebMessages {
    public static final int INIT_MARKER = 0;

    /** WebViewCompat's message listener, allowed to throw. */
    public interface Listener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) throws Exception;
    }

    public static void addListener(WebView webView, String name, Set origins, Listener handler) {
        WebViewCompat.addWebMessageListener(webView, name, origins, (view, message, sourceOrigin, isMainFrame, replyProxy) -> {
            try {
                handler.onPostMessage(view, message, sourceOrigin, isMainFrame, replyProxy);
            } catch (Exception e) {
                ErrorLogger.failure(e);
            }
        });
    }
}
