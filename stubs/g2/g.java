/*
 * Stand-in for the Firebase app (not served here): the default app and its components, each made
 * once on first request.
 */
package g2;

import java.util.HashMap;
import java.util.Map;

public class g {
    private static final g DEFAULT = new core.AppInstance();
    private final Map<Class, Object> components = new HashMap<>();

    public static g c() {
        return DEFAULT;
    }

    public synchronized Object b(Class type) {
        return components.computeIfAbsent(type, k -> {
            try {
                return k.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
