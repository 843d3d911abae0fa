/* Stand-in for the Play services task helpers (not served here). */
package H1;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import d2.o_2;

public final class a_2 {
    /** A task that completes when all the given tasks have completed. */
    public static o_2 I(o_2[] tasks) {
        o_2 all = new o_2();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            all.complete(null);
        }
        for (o_2 task : tasks) {
            task.addListener(t -> {
                if (left.decrementAndGet() == 0) {
                    all.complete(null);
                }
                return null;
            });
        }
        return all;
    }

    /** Runs the callable on the executor and completes the task with its value. */
    public static o_2 e(Executor executor, Callable callable) {
        o_2 task = new o_2();
        executor.execute(() -> {
            try {
                task.complete(callable.call());
            } catch (Exception e) {
                task.fail(e);
            }
        });
        return task;
    }
}
