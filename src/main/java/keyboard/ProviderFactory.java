/* Names the view whose window the system bar controllers act on. */
package keyboard;

import android.view.View;

public final class ProviderFactory {
    public final View view;

    public ProviderFactory(View view) {
        this.view = view;
    }
}
