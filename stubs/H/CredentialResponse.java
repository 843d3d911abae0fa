/* Stand-in for a credential response (androidx.credentials, not served here): the ID token. */
package H;

public final class CredentialResponse {
    public final String idToken;

    public CredentialResponse(String idToken) {
        this.idToken = idToken;
    }
}
