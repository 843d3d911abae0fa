/* Stand-in for a Firebase Remote Config update (not served here): the changed keys in a. */
package G2;

import java.util.Set;

public final class a_2 {
    public final Set a;

    public a_2(Set keys) {
        this.a = keys;
    }
}
