/* Hands a credential provider's answer or error to the pending sign-in reply. */
package jobs;

public final class SignInCallback {
    public final ResultRelay pending;

    public SignInCallback(ResultRelay pending) {
        this.pending = pending;
    }

    public void onResult(H.CredentialResponse response) {
        pending.reply(response, null);
    }

    public void onError(I.c_2 error) {
        pending.reply(null, error.getMessage());
    }
}
