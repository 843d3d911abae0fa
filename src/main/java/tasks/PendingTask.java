/*
 * A task that completes once with a result or an error. Entries in queue run when flush finds the
 * task complete: a continuation gets the result on its executor, a listener gets the task itself.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class PendingTask {
    public final List<ContinuationEntry> queue = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception error;

    public final synchronized void complete(Object value) {
        result = value;
        complete = true;
        flush();
    }

    public final synchronized void fail(Exception e) {
        error = e;
        complete = true;
        flush();
    }

    public final synchronized void addListener(Function1 listener) {
        queue.add(new ContinuationEntry(null, listener, null));
        flush();
    }

    public final synchronized void flush() {
        if (!complete) {
            return;
        }
        List<ContinuationEntry> ready = new ArrayList<>(queue);
        queue.clear();
        for (ContinuationEntry entry : ready) {
            entry.run(this);
        }
    }
}
