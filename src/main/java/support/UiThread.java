/* Checks that the caller runs on the main thread. */
package support;

import android.os.Looper;

public final class UiThread {
    public static void ensure(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
