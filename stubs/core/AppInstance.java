/* Stand-in for the Firebase app (not served here): the default app instance. */
package core;

public final class AppInstance extends g2.g {
    public static AppInstance getDefault() {
        return (AppInstance) g2.g.c();
    }
}
