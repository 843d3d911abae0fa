/* Hands a credential provider's answer or error to the pending sign-in reply. */
package r0;

public final class i_2 {
    public final D2.g pending;

    public i_2(D2.g pending) {
        this.pending = pending;
    }

    public void a(H.CredentialResponse response) {
        pending.c(response, null);
    }

    public void i(I.c_2 error) {
        pending.c(null, error.getMessage());
    }
}
