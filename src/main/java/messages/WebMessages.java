/* Adds a web message listener through WebViewCompat and hands each message to the handler. */
package messages;

import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import com.google.android.gms.internal.ads.d1_2;

import core.ErrorLogger;

import java.util.Set;

import q0.a_2;

public final class WebMessages {
    public static final int INIT_MARKER = 0;

    public static void addListener(WebView webView, String name, Set origins, a_2 handler) {
        WebViewCompat.addWebMessageListener(webView, name, origins, (view, message, sourceOrigin, isMainFrame, replyProxy) -> {
            try {
                handler.b(view, new d1_2(message), sourceOrigin, isMainFrame, new r0.g(replyProxy));
            } catch (Exception e) {
                ErrorLogger.failure(e);
            }
        });
    }
}
