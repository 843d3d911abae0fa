/*
 * Stand-in for the Firebase app (not served here): the default app and its components, each made
 * once on first request.
 */
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new core.AppInstance();
    private final Map<Class, Object> components = new HashMap<>();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    public synchronized Object get(Class type) {
        return components.computeIfAbsent(type, k -> {
            try {
                return k.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
