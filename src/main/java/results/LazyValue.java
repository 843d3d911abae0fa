/* Computes its value through the supplier on the first value() call and keeps it. */
package results;

import X2.a_2;

public final class LazyValue {
    private a_2 supplier;
    private Object value;

    public LazyValue(a_2 supplier) {
        this.supplier = supplier;
    }

    public synchronized Object value() {
        if (supplier != null) {
            value = supplier.a();
            supplier = null;
        }
        return value;
    }
}
