/* Receives a view's window insets and returns the insets to pass on. */
package B;

import android.view.View;

public interface s_2 {
    p0_2 c(View view, p0_2 insets);
}
