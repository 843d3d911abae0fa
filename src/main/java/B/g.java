/* A received payload (AndroidX's ContentInfoCompat) as app.scroll sees it. */
package B;

import androidx.core.view.ContentInfoCompat;

public final class g {
    public final f_2 a;

    public g(ContentInfoCompat compat) {
        this.a = new f_2(compat);
    }
}
