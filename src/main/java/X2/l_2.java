/* A function of one argument, called through e(). */
package X2;

public interface l_2 {
    Object e(Object p1);
}
