/* Completes its task from outside. */
package tasks;

public final class CompletionSource {
    /**
     * Made together with the source; its listeners run as soon as setResult or setException
     * completes it.
     */
    public final PendingTask task = new PendingTask();

    public void setResult(Object value) {
        task.complete(value);
    }

    public void setException(Exception e) {
        task.fail(e);
    }
}
