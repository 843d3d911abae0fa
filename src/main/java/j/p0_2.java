/* The ListView that app.scroll.ListAutoScroller drives. */
package j;

import android.content.Context;
import android.widget.ListView;

public class p0_2 extends ListView {
    public p0_2(Context context) {
        super(context);
    }
}
