/* The main thread executor. */
package tasks;

import android.os.Handler;
import android.os.Looper;

import executors.HandlerExecutor;

public final class Executions {
    /**
     * The Handler is bound to the main looper, so tasks run on the main thread whichever thread
     * posts them.
     */
    public static final HandlerExecutor MAIN_THREAD = new HandlerExecutor(new Handler(Looper.getMainLooper()));
}
