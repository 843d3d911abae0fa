/*
 * Stand-in for the Firebase Remote Config client (not served here). Its values come from the JSON
 * object in the file that the system property lxa.config names, read afresh on every fetch: c holds
 * the fetched values, d the activated ones, b is the client's executor.
 */
package G2;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import remote.ConfigSource;

public final class d extends ConfigSource {
    public final ExecutorService b = Executors.newSingleThreadExecutor();
    public final Values c = new Values();
    public final Values d = new Values();
    public i_2 settings = new i_2();

    /** Reads the served file into the fetched values; returns the keys that differ from the activated ones. */
    public synchronized Set<String> fetch() throws Exception {
        String path = System.getProperty("lxa.config");
        if (path == null) {
            throw new IllegalStateException("lxa.config names no config file");
        }
        JSONObject fetched = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        c.values = fetched;
        Set<String> changed = new LinkedHashSet<>();
        JSONObject active = d.values == null ? new JSONObject() : d.values;
        for (Iterator<String> keys = fetched.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!String.valueOf(fetched.get(key)).equals(String.valueOf(active.opt(key)))) {
                changed.add(key);
            }
        }
        return changed;
    }

    /** Makes the fetched values the active ones; true when they changed. */
    public synchronized boolean activate() {
        if (c.values == null || c.values == d.values) {
            return false;
        }
        d.values = c.values;
        return true;
    }

    public void fetchAndActivate() throws Exception {
        fetch();
        activate();
    }

    /** The active value of a key as text, "" when absent. */
    public synchronized String getString(String key) {
        Object value = d.values == null ? null : d.values.opt(key);
        return value == null ? "" : value.toString();
    }

    public final class Values {
        public JSONObject values;

        public Task b() {
            synchronized (d.this) {
                return Tasks.forResult(values);
            }
        }
    }
}
