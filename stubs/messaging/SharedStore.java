/*
 * Stand-in for Firebase Messaging's store (not served here): the device's token, made here on
 * first use, and the subscribed topics.
 */
package messaging;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class SharedStore {
    public final Set<String> topics = new LinkedHashSet<>();
    private String token;

    public synchronized String token() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
