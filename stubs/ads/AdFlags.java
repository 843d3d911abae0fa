/* Stand-in for Google Mobile Ads' flag loading (not served here): there are no flags to load. */
package ads;

public final class AdFlags {
    public static void load() {
    }
}
