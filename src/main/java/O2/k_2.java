/* The empty list, in j. */
package O2;

import collections.Lists;

import java.util.List;

public final class k_2 {
    public static final List j = Lists.EMPTY;
}
