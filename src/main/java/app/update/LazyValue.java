/*
 * Produces a value on demand, chosen by kind. Kind 0 returns a new byte array built from two hex
 * constants. Any other kind obtains a client through a lookup keyed by G2.m_2.class, hands a
 * copied value to the client's executor, and returns that client.
 */
package app.update;

import com.google.android.gms.tasks.Tasks;

import kotlin.jvm.functions.Function0;

/** Lazily computed values, selected by kind. */
public final class LazyValue implements Function0 {
    public final int kind;
    public LazyValue(final int k) { this.kind = k; }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // XOR of two hex-encoded byte strings
                final byte[] k = EnvManager.hexToBytes(
                    "546acedbadbf9c6745063042ca050b0b6f13baa7cc8b77b25c89e392b3ddbd64");
                final byte[] h = EnvManager.hexToBytes(
                    "dcde31360f0bb79400b03c25bc9501f4d68ccec80a4bec9f5aa7ef99f6a90d15");
                final byte[] r = new byte[h.length];
                // Each byte of h is XORed with the key byte at i modulo the key length, so the
                // result has h's length and a shorter key would repeat.
                for (int i = 0; i < h.length; i++) {
                    r[i] = (byte) (h[i] ^ k[i % k.length]);
                }
                return r;
            }
            default: {
                final G2.d c = ((G2.m_2)
                    g2.g.c().b(G2.m_2.class)).c();
                final G2.i_2 s = new G2.i_2();
                s.a = 1800L;
                final G2.i_2 ns = new G2.i_2();
                ns.a = s.a;
                // apply the settings on the client's executor
                Tasks.call(c.b, new D2.j_2(c, 1, ns));
                return c;
            }
        }
    }
}
