/*
 * Stand-in for Firebase Remote Config's realtime updates (not served here): refresh fetches the
 * served file on the client's executor and tells the listeners which keys changed since the last
 * activation, or the error.
 */
package listeners;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConfigHub {
    public final Set listeners = new LinkedHashSet();
    public final G2.d client;

    public ConfigHub(G2.d client) {
        this.client = client;
    }

    public void refresh() {
        client.b.execute(() -> {
            Object event;
            try {
                Set<String> changed = client.fetch();
                if (changed.isEmpty()) {
                    return;
                }
                event = new G2.a_2(changed);
            } catch (Exception e) {
                event = new G2.f_2(e);
            }
            Object[] current;
            synchronized (this) {
                current = listeners.toArray();
            }
            for (Object listener : current) {
                if (event instanceof G2.a_2) {
                    ((G2.b_2) listener).b((G2.a_2) event);
                } else {
                    ((G2.b_2) listener).a((G2.f_2) event);
                }
            }
        });
    }
}
