/* Stand-in for Firebase Remote Config's activate step (not served here): activates the fetched values. */
package D2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class s_2 implements Continuation {
    public final G2.d client;

    public s_2(G2.d client, Task fetched, Task activated, int kind) {
        this.client = client;
    }

    @Override
    public Object then(Task ignored) {
        return client.activate();
    }
}
