/* Receives a page's web message with the proxy to answer it. */
package q0;

import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.d1_2;

public interface a_2 {
    void b(WebView webView, d1_2 message, Uri sourceOrigin, boolean gesture, r0.g reply) throws Exception;
}
