/*
 * One waiting step of a PendingTask. With a continuation task it maps the result through the
 * function on the executor and completes the continuation; without one the function is a
 * listener that receives the finished task.
 */
package tasks;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class ContinuationEntry {
    public final Executor executor;
    public final Function1 function;
    public final PendingTask continuation;

    public ContinuationEntry(Executor executor, Function1 function, PendingTask continuation) {
        this.executor = executor;
        this.function = function;
        this.continuation = continuation;
    }

    public void run(PendingTask task) {
        if (continuation == null) {
            function.invoke(task);
            return;
        }
        executor.execute(() -> {
            if (task.error != null) {
                continuation.fail(task.error);
                return;
            }
            try {
                continuation.complete(function.invoke(task.result));
            } catch (Exception e) {
                continuation.fail(e);
            }
        });
    }
}
