/* An executor on a Handler's thread. */
package E0;

import android.os.Handler;

import executors.HandlerExecutor;

public final class b_2 extends HandlerExecutor {
    public b_2(Handler handler, int kind) {
        super(handler);
    }
}
