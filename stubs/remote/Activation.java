/* Stand-in for Firebase Remote Config's activate step (not served here): activates the fetched values. */
package remote;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class Activation implements Continuation {
    public final FirebaseRemoteConfig client;

    public Activation(FirebaseRemoteConfig client, Task fetched, Task activated, int kind) {
        this.client = client;
    }

    @Override
    public Object then(Task ignored) {
        return client.activate();
    }
}
