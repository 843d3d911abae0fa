/* Mode 5: when the token task finishes, replies {"token": ...} or {"e": ...} through the handler on the main thread. */
package jobs;

import app.main.MainActivity;
import app.update.PermissionReplyHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.PendingTask;

/**
 * Acts as a listener entry of a PendingTask, so invoke receives the finished task itself and not
 * its result.
 */
public final class ContentListener implements Function1 {
    public final PermissionReplyHandler handler;
    public final int mode;
    public final MainActivity activity;

    public ContentListener(PermissionReplyHandler handler, int mode, MainActivity activity) {
        this.handler = handler;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        PendingTask task = (PendingTask) p1;
        // Posting to the main handler makes the reply handler run on the main thread, whichever
        // thread flushed the task.
        activity.mainHandler.post(() -> {
            try {
                // A null error means success and sends the result as "token"; String.valueOf turns
                // a null message into "null".
                handler.invoke(task.error == null ? new JSONObject().put("token", task.result)
                        : new JSONObject().put("e", String.valueOf(task.error.getMessage())));
            } catch (JSONException e) {
                // invoke cannot throw a checked exception from inside the Runnable, so the
                // exception is wrapped.
                throw new IllegalStateException(e);
            }
        });
        // Kotlin callers expect Unit back from a Function1.
        return Unit.INSTANCE;
    }
}
