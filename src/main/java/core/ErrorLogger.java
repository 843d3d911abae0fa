/* Logs failures that startup carries on past, and answers small WebView and set questions. */
package core;

import android.util.Log;

import androidx.webkit.WebViewFeature;

import java.util.Collections;
import java.util.Set;

import results.FailedResult;

public final class ErrorLogger {
    public static Object failure(Throwable error) {
        Log.w("MainActivity", "step failed", error);
        return new FailedResult(error);
    }

    public static boolean isFeatureSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }

    public static Set setOf(Object item) {
        return Collections.singleton(item);
    }
}
