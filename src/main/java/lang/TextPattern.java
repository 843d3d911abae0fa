/* Holds one compiled regular expression in k. */
package lang;

import java.util.regex.Pattern;

public class TextPattern {
    public final Object k;

    public TextPattern(String pattern) {
        this.k = Pattern.compile(pattern);
    }
}
