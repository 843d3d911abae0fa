/* Stand-in for Firebase Remote Config settings (not served here): minimum fetch interval in seconds. */
package G2;

public final class i_2 {
    public long a;
}
