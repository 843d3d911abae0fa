/* Window insets: the AndroidX insets in compat, read through a. */
package B;

import androidx.core.view.WindowInsetsCompat;

public final class p0_2 {
    public final WindowInsetsCompat compat;
    public final n0 a;

    public p0_2(WindowInsetsCompat compat) {
        this.compat = compat;
        this.a = new n0(compat);
    }
}
