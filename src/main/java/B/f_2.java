/* The parts of a received payload that app.scroll reads, over AndroidX's ContentInfoCompat. */
package B;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

public final class f_2 {
    public final ContentInfoCompat compat;

    public f_2(ContentInfoCompat compat) {
        this.compat = compat;
    }

    public int k() {
        return compat.getSource();
    }

    public ClipData c() {
        return compat.getClip();
    }

    public int d() {
        return compat.getFlags();
    }
}
