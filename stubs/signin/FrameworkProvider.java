/* Part of the sign-in stand-in: the framework credential provider, never available here. */
package signin;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import jobs.SignInCallback;

/**
 * Reports unavailable, and every request gets a no-credential error posted to its executor.
 */
public final class FrameworkProvider implements CredentialProvider {
    public FrameworkProvider(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return false;
    }

    @Override
    public void onGetCredential(Context context, CredentialRequest request, CancellationSignal cancel, Executor executor, SignInCallback callback) {
        executor.execute(() -> callback.onError(new CredentialException("androidx.credentials.TYPE_NO_CREDENTIAL", "no framework provider")));
    }
}
