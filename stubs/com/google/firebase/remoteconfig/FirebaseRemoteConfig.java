/*
 * Stand-in for the Firebase Remote Config client (not served here). Its values come from the JSON
 * object in the file that the system property lxa.config names, read afresh on every fetch.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import remote.ConfigSource;

public final class FirebaseRemoteConfig extends ConfigSource {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Values fetched = new Values();
    public final Values activated = new Values();
    public FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings();

    /** Reads the served file into the fetched values; returns the keys that differ from the activated ones. */
    public synchronized Set<String> fetch() throws Exception {
        String path = System.getProperty("lxa.config");
        if (path == null) {
            throw new IllegalStateException("lxa.config names no config file");
        }
        JSONObject fetched = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        this.fetched.values = fetched;
        Set<String> changed = new LinkedHashSet<>();
        JSONObject active = activated.values == null ? new JSONObject() : activated.values;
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
        if (fetched.values == null || fetched.values == activated.values) {
            return false;
        }
        activated.values = fetched.values;
        return true;
    }

    public void fetchAndActivate() throws Exception {
        fetch();
        activate();
    }

    /** The active value of a key as text, "" when absent. */
    public synchronized String getString(String key) {
        Object value = activated.values == null ? null : activated.values.opt(key);
        return value == null ? "" : value.toString();
    }

    public final class Values {
        public JSONObject values;

        public Task get() {
            synchronized (FirebaseRemoteConfig.this) {
                return Tasks.forResult(values);
            }
        }
    }
}
