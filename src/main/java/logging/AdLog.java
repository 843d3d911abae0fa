/* Logs the ads registration's errors. */
package logging;

import android.util.Log;

public final class AdLog {
    /**
     * Both methods log at error level under the tag "Ads".
     */
    public static void logError(String message) {
        Log.e("Ads", message);
    }

    /**
     * This form also logs the throwable's stack trace.
     */
    public static void logException(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
