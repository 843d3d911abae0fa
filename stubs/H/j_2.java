/* Stand-in for a credential request (androidx.credentials, not served here): its options. */
package H;

import java.util.List;

public final class j_2 {
    public final List options;

    public j_2(List options) {
        this.options = options;
    }
}
