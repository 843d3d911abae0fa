/* AndroidX's OnReceiveContentListener, handing each payload on to a(View, g). */
package B;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public interface t_2 extends OnReceiveContentListener {
    g a(View view, g payload);

    @Override
    default ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        g remaining = a(view, new g(payload));
        return remaining == null ? null : remaining.a.compat;
    }
}
