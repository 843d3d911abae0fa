/*
 * Two roles by constructor. (applier, activity): when the activation task succeeds, caches the
 * active "lxa_cfg" and hands its AppConfig to the applier on the main thread. (action, 4, reply):
 * reply(response, error) answers a sign-in request with the ID token or the error.
 */
package jobs;

import androidx.webkit.JavaScriptReplyProxy;

import app.main.MainActivity;
import app.update.AppConfig;
import app.update.ConfigApplier;
import app.update.EnvManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import core.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

import signin.CredentialResponse;

public final class ResultRelay implements OnCompleteListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public ResultRelay(ConfigApplier applier, MainActivity activity) {
        this(applier, 0, activity);
    }

    public ResultRelay(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onComplete(Task task) {
        if (task.getException() != null) {
            return;
        }
        MainActivity activity = (MainActivity) second;
        try {
            AppConfig config = EnvManager.cacheActive(activity, false);
            activity.mainHandler.post(() -> ((ConfigApplier) first).invoke(config));
        } catch (JSONException e) {
            ErrorLogger.failure(e);
        }
    }

    public void reply(Object response, String error) {
        try {
            JSONObject reply = new JSONObject().put("a", (String) first);
            if (error != null) {
                reply.put("e", error);
            } else {
                reply.put("token", ((CredentialResponse) response).idToken);
            }
            ((JavaScriptReplyProxy) second).postMessage(reply.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
