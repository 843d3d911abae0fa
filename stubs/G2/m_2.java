/* Stand-in for the Firebase Remote Config component (not served here): holds the one client. */
package G2;

public final class m_2 {
    private final d client = new d();

    public d c() {
        return client;
    }
}
