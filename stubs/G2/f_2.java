/* Stand-in for a Firebase Remote Config update error (not served here). */
package G2;

public final class f_2 extends Exception {
    public f_2(Throwable cause) {
        super(cause);
    }
}
