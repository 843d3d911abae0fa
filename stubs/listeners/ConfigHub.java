/*
 * Stand-in for Firebase Remote Config's realtime updates (not served here): refresh fetches the
 * served file on the client's executor and tells the listeners which keys changed since the last
 * activation, or the error.
 */
package listeners;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConfigHub {
    public final Set listeners = new LinkedHashSet();
    public final FirebaseRemoteConfig client;

    public ConfigHub(FirebaseRemoteConfig client) {
        this.client = client;
    }

    public void refresh() {
        client.executor.execute(() -> {
            Object event;
            try {
                Set<String> changed = client.fetch();
                if (changed.isEmpty()) {
                    return;
                }
                event = new ConfigUpdate(changed);
            } catch (Exception e) {
                event = new FirebaseRemoteConfigException(e);
            }
            Object[] current;
            synchronized (this) {
                current = listeners.toArray();
            }
            for (Object listener : current) {
                if (event instanceof ConfigUpdate) {
                    ((ConfigUpdateListener) listener).onUpdate((ConfigUpdate) event);
                } else {
                    ((ConfigUpdateListener) listener).onError((FirebaseRemoteConfigException) event);
                }
            }
        });
    }
}
