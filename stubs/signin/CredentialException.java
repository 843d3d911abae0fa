/* Part of the sign-in stand-in: a credential error, with its androidx.credentials type and message. */
package signin;

public final class CredentialException extends Exception {
    public final String type;

    public CredentialException(String type, CharSequence message) {
        super(String.valueOf(message));
        this.type = type;
    }
}
