/* Copies items into a new list. */
package O2;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public static List c0(Iterable items) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
