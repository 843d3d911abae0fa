/* Part of the sign-in stand-in: the Google ID sign-in option, the server client id. */
package signin;

public final class GoogleIdOption {
    public final String clientId;

    public GoogleIdOption(String clientId) {
        this.clientId = clientId;
    }
}
