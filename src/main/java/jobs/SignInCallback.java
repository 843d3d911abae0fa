/* Hands a credential provider's answer or error to the pending sign-in reply. */
package jobs;

import signin.CredentialException;
import signin.CredentialResponse;

public final class SignInCallback {
    public final ResultRelay pending;

    public SignInCallback(ResultRelay pending) {
        this.pending = pending;
    }

    public void onResult(CredentialResponse response) {
        pending.reply(response, null);
    }

    public void onError(CredentialException error) {
        pending.reply(null, error.getMessage());
    }
}
