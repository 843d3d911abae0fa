/* Reads the insets of the given type mask. */
package B;

import androidx.core.view.WindowInsetsCompat;

public final class n0 {
    public final WindowInsetsCompat compat;

    public n0(WindowInsetsCompat compat) {
        this.compat = compat;
    }

    public u.c_2 f(int typeMask) {
        return new u.c_2(compat.getInsets(typeMask));
    }
}
