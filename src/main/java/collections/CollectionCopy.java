/* Adds every item of a source to a target collection and returns the target. */
package collections;

import java.util.Collection;

public final class CollectionCopy {
    public static Collection copyInto(Iterable source, Collection target) {
        for (Object item : source) {
            target.add(item);
        }
        return target;
    }
}
