/* Part of the sign-in stand-in: a credential response, the ID token. */
package signin;

public final class CredentialResponse {
    public final String idToken;

    public CredentialResponse(String idToken) {
        this.idToken = idToken;
    }
}
