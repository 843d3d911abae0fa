/* Stand-in for the Play services task (not served here): continuations and listeners on a PendingTask. */
package d2;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import tasks.ContinuationEntry;
import tasks.PendingTask;

public class o_2 extends PendingTask {
    public o_2 g(Executor executor, Function1 continuation) {
        o_2 next = new o_2();
        synchronized (this) {
            queue.add(new ContinuationEntry(executor, continuation, next));
            flush();
        }
        return next;
    }

    public o_2 b(Function1 listener) {
        addListener(listener);
        return this;
    }
}
