/*
 * Holds one pattern: digits, a hyphen, lowercase letters or digits, then the fixed client-ID
 * domain.
 */
package app.update;

/**
 * Strict Google OAuth client-ID format.
 */
public abstract class GoogleClientIds {
    public static final Y2.g GOOGLE_CLIENT_ID_PATTERN =
            new Y2.g("^[0-9]+-[a-z0-9]+\\.apps\\.googleusercontent\\.com$");
}
