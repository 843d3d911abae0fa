/*
 * Relays bridge replies by kind. Kind 0 adds the action name under "a" to a JSON response and
 * sends its text to the reply target. Kind 1 takes a permission result and either registers push
 * with the pending kind-0 handler or sends it {"e":"denied"}. A JSON failure propagates as an
 * unchecked throw.
 */
package app.update;

import androidx.webkit.JavaScriptReplyProxy;

import app.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/** Bridge reply.*/
public final class PermissionReplyHandler implements Function1 {
    public final int kind;
    /** Bridge action name or the pending handler, by call site. */
    public final Object argument;
    /** Reply callback or the host, by call site. */
    public final Object target;
    public PermissionReplyHandler(final Object target, final int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke(final Object p1) {
        try {
            switch (this.kind) {
                case 0: {
                    final JSONObject resp = (JSONObject) p1;
                    final String s = resp.put("a", (String) this.argument).toString();
                    ((JavaScriptReplyProxy) this.target).postMessage(s);
                    return Unit.INSTANCE;
                }
                default: {
                    boolean g = ((Boolean) p1).booleanValue();
                    final PermissionReplyHandler h = (PermissionReplyHandler) this.argument;
                    if (g) {
                        ((MainActivity) this.target).sendToken(h);
                    } else {
                        h.invoke(new JSONObject().put("e", "denied"));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (JSONException e) {
            // The cast inside sneakyThrow is erased, so the original JSONException is what gets
            // thrown. The outer throw only tells the compiler the method ends here.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
