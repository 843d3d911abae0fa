/* A supplier of one value, called through a(). */
package X2;

public interface a_2 {
    Object a();
}
