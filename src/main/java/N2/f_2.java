/* The one "no value" result that functions return, in c. */
package N2;

public final class f_2 {
    public static final f_2 c = new f_2();
}
