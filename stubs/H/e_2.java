/* Stand-in for a credential provider (androidx.credentials, not served here). */
package H;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import jobs.SignInCallback;

public interface e_2 {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, j_2 request, CancellationSignal cancel, Executor executor, SignInCallback callback);
}
