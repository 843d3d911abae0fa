/* Part of the sign-in stand-in: a credential provider, in the form androidx.credentials gives it. */
package signin;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import jobs.SignInCallback;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, CredentialRequest request, CancellationSignal cancel, Executor executor, SignInCallback callback);
}
