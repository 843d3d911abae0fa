/* The main thread executor of a context. */
package r;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class e_2 {
    public static Executor a(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
