/* Stand-in for Firebase Remote Config's activate step (not served here): activates the fetched values. */
package D2;

import kotlin.jvm.functions.Function1;

public final class s_2 implements Function1 {
    public final G2.d client;

    public s_2(G2.d client, d2.o_2 fetched, d2.o_2 activated, int kind) {
        this.client = client;
    }

    @Override
    public Object invoke(Object ignored) {
        return client.activate();
    }
}
