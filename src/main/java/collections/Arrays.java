/* Fixed lists made from arrays. */
package collections;

import java.util.List;

public final class Arrays {
    public static List listOf(Object[] items) {
        return java.util.Arrays.asList(items);
    }
}
