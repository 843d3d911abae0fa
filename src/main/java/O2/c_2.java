/* Copies items into a new list. */
package O2;

import collections.CollectionCopy;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public static List c0(Iterable items) {
        return (List) CollectionCopy.copyInto(items, new ArrayList());
    }
}
