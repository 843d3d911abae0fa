/*
 * Holds one pattern: digits, a hyphen, lowercase letters or digits, then the fixed client-ID
 * domain.
 */
package app.update;

/**
 * Strict Google OAuth client-ID format.
 */
public abstract class GoogleClientIds {
    public static final kotlin.text.Regex GOOGLE_CLIENT_ID_PATTERN =
            new kotlin.text.Regex("^[0-9]+-[a-z0-9]+\\.apps\\.googleusercontent\\.com$");
}
