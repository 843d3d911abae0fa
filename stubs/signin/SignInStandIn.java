/*
 * Stand-in for the Google sign-in credential provider (not served here). It answers a request with
 * an unsigned ID token for the request's client id and no real account (subject "stand-in"), or
 * with an error when no Google ID option is given.
 */
package signin;

import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import jobs.SignInCallback;

import org.json.JSONObject;

public final class SignInStandIn implements CredentialProvider {
    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, CredentialRequest request, CancellationSignal cancel, Executor executor, SignInCallback callback) {
        for (Object option : request.options) {
            if (option instanceof GoogleIdOption) {
                String clientId = ((GoogleIdOption) option).clientId;
                executor.execute(() -> {
                    try {
                        JSONObject claims = new JSONObject().put("aud", clientId).put("sub", "stand-in");
                        callback.onResult(new CredentialResponse(part("{\"alg\":\"none\"}") + "." + part(claims.toString()) + "."));
                    } catch (Exception e) {
                        callback.onError(new CredentialException("androidx.credentials.TYPE_UNKNOWN", e.toString()));
                    }
                });
                return;
            }
        }
        executor.execute(() -> callback.onError(new CredentialException("androidx.credentials.TYPE_NO_CREDENTIAL", "no Google ID option")));
    }

    private static String part(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
