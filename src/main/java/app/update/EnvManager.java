/*
 * Keeps the app's remote config: the cached AppConfig and last domain in the "cfg" preferences,
 * the one remote-config client, and the WebView's user agent.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

import app.main.MainActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EnvManager {
    public static final results.LazyValue client = new results.LazyValue(new LazyValue(1));

    public static FirebaseRemoteConfig getClient() {
        return (FirebaseRemoteConfig) client.value();
    }

    /** The domains of the cached config; empty when none is cached. */
    public static Set getAllowedDomains(Context context) {
        AppConfig config = loadEnv(context);
        return config == null ? Collections.emptySet() : new LinkedHashSet(config.domains);
    }

    public static String getLastDomain(Context context) {
        return context.getSharedPreferences("cfg", 0).getString("domain", null);
    }

    public static AppConfig loadEnv(Context context) {
        String json = context.getSharedPreferences("cfg", 0).getString("env", null);
        try {
            return json == null ? null : parse(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Parses the "lxa_cfg" JSON: ts, domains, appCode, appName, appUrl, appNotes and msg. */
    public static AppConfig parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONArray list = object.getJSONArray("domains");
        ArrayList domains = new ArrayList(list.length());
        for (int i = 0; i < list.length(); i++) {
            domains.add(list.getString(i));
        }
        return new AppConfig(object.optLong("ts"), domains, object.optInt("appCode"), object.optString("appName"),
                object.optString("appUrl"), object.optString("appNotes"), object.optString("msg"));
    }

    /** Caches the client's active "lxa_cfg" JSON, with its first domain when asked, and returns its AppConfig. */
    public static AppConfig cacheActive(Context context, boolean withFirstDomain) throws JSONException {
        String json = getClient().getString("lxa_cfg");
        AppConfig config = parse(json);
        SharedPreferences.Editor editor = context.getSharedPreferences("cfg", 0).edit().putString("env", json);
        if (withFirstDomain) {
            editor.putString("domain", (String) config.domains.get(0));
        }
        editor.commit();
        return config;
    }

    /** The WebView's default user agent with the app's "lxa" mark. */
    public static String buildUserAgent(MainActivity activity) {
        return WebSettings.getDefaultUserAgent(activity) + " lxa";
    }

    public static byte[] hexToBytes(String hex) {
        // Only LazyValue kind 0 calls this, and its hidden value is not decoded here.
        throw new UnsupportedOperationException();
    }
}
