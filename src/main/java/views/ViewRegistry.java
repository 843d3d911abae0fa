/* Per-view entries kept weakly. */
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap entries = new WeakHashMap();
}
