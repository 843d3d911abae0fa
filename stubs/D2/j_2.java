/* Stand-in for Firebase Remote Config's settings step (not served here): stores the settings. */
package D2;

import java.util.concurrent.Callable;

public final class j_2 implements Callable {
    public final G2.d client;
    public final G2.i_2 settings;

    public j_2(G2.d client, int kind, G2.i_2 settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Object call() {
        client.settings = settings;
        return null;
    }
}
