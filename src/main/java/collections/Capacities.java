/* Hash capacity that holds the given number of entries without a resize. */
package collections;

public final class Capacities {
    public static int forSize(int size) {
        return size < 3 ? size + 1 : (int) (size / 0.75f + 1.0f);
    }
}
