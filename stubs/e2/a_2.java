/* Stand-in for the Google ID sign-in option (not served here): the server client id. */
package e2;

public final class a_2 {
    public final String clientId;

    public a_2(String clientId) {
        this.clientId = clientId;
    }
}
