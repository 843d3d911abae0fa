/* Stand-in for the Firebase Remote Config update listener (not served here). */
package G2;

public interface b_2 {
    void a(f_2 error);

    void b(a_2 update);
}
