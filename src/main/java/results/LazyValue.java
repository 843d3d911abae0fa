/* Computes its value through the supplier on the first value() call and keeps it. */
package results;

import kotlin.jvm.functions.Function0;

public final class LazyValue {
    private Function0 supplier;
    private Object value;

    public LazyValue(Function0 supplier) {
        this.supplier = supplier;
    }

    public synchronized Object value() {
        if (supplier != null) {
            value = supplier.invoke();
            supplier = null;
        }
        return value;
    }
}
