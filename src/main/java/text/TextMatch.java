/* Whether a text contains a token, optionally ignoring case. */
package text;

import java.util.Locale;

public final class TextMatch {
    public static boolean matches(String text, String token, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase(Locale.ROOT).contains(token.toLowerCase(Locale.ROOT)) : text.contains(token);
    }
}
