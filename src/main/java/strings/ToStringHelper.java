/* Joins three parts into one string. */
package strings;

public final class ToStringHelper {
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
