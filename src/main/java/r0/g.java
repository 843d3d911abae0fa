/* Answers a page's web message through its reply proxy. */
package r0;

import androidx.webkit.JavaScriptReplyProxy;

public class g {
    public final JavaScriptReplyProxy proxy;

    public g(JavaScriptReplyProxy proxy) {
        this.proxy = proxy;
    }

    public void a(String message) {
        proxy.postMessage(message);
    }
}
