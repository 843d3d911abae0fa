/* Stand-in for the framework credential provider (androidx.credentials, not served here): never available here. */
package H;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import jobs.SignInCallback;

public final class h_2 implements e_2 {
    public h_2(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return false;
    }

    @Override
    public void onGetCredential(Context context, j_2 request, CancellationSignal cancel, Executor executor, SignInCallback callback) {
        executor.execute(() -> callback.onError(new I.c_2("androidx.credentials.TYPE_NO_CREDENTIAL", "no framework provider")));
    }
}
