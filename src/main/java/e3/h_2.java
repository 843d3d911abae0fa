/* Trims white space from both ends of a text. */
package e3;

public final class h_2 {
    public static CharSequence e0(String text) {
        return text.trim();
    }
}
