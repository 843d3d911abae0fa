/* Stand-in for a credential error (androidx.credentials, not served here): type and message. */
package I;

public final class c_2 extends Exception {
    public final String type;

    public c_2(String type, CharSequence message) {
        super(String.valueOf(message));
        this.type = type;
    }
}
