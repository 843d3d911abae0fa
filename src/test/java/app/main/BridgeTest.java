/*
 * Drives the page-to-app message bridge by posting JSON messages straight to WebMessageHandler and
 * reading what a fake reply proxy collects. Each test serves a config and starts MainActivity
 * through MainActivityTest's shared helpers, sends messages whose "a" field names the action, and
 * settles so background work and the main looper finish before asserting. The actions covered are
 * notification permission with its token, sign-in tokens and ad host lists, plus the rule that
 * subframe messages get no answer and what startup registers. Cleanup reuses MainActivityTest's
 * destroy, which tears down every activity the shared start helper recorded.
 */
package app.main;

import static app.main.MainActivityTest.CONFIG;
import static app.main.MainActivityTest.serve;
import static app.main.MainActivityTest.settle;
import static app.main.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import ads.QueryInfoGenerators;

import app.update.WebMessageHandler;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /** Collects what the bridge posts back to the page. */
    static final class Replies extends JavaScriptReplyProxy {
        final List<String> got = new ArrayList<>();

        @Override
        public void postMessage(String message) {
            got.add(message);
        }

        /**
         * Fails unless exactly one reply arrived, then parses that reply as JSON.
         */
        JSONObject only() throws Exception {
            assertEquals(1, got.size());
            return new JSONObject(got.get(0));
        }
    }

    @After
    public void destroy() {
        new MainActivityTest().destroy();
    }

    static Replies send(MainActivity activity, String json, boolean isMainFrame) throws Exception {
        Replies replies = new Replies();
        // The origin is fixed to one.example, a domain in CONFIG, and isMainFrame is passed
        // through so tests can send as a subframe.
        new WebMessageHandler(activity, 3).onPostMessage(activity.webView, new WebMessageCompat(json),
                Uri.parse("https://one.example"), isMainFrame, replies);
        // Replies may come from background executors, so they are only complete after settling.
        settle(activity);
        return replies;
    }

    static Replies pushAnswered(int grant) throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the "ask":1 push message has to lead to a runtime request for
        // the notification permission, which the next lines check.
        shadowOf(manager).setNotificationsEnabled(false);
        Replies replies = send(activity, "{\"a\":\"push\",\"ask\":1}", true);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The request is answered by hand with grant as the single result for the one requested
        // permission, then settled so the reply is posted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
        settle(activity);
        return replies;
    }

    @Test
    public void pushGrantedRepliesToken() throws Exception {
        JSONObject reply = pushAnswered(PackageManager.PERMISSION_GRANTED).only();
        assertEquals("push", reply.getString("a"));
        // The reply must carry the same token the messaging instance returns.
        assertEquals(FirebaseMessaging.getInstance(null).blockingGetToken(), reply.getString("token"));
    }

    @Test
    public void pushDeniedRepliesDenied() throws Exception {
        JSONObject reply = pushAnswered(PackageManager.PERMISSION_DENIED).only();
        // Comparing the whole serialized string means the reply may hold only the error and the
        // action keys.
        assertEquals("{\"e\":\"denied\",\"a\":\"push\"}", reply.toString());
    }

    @Test
    public void signInRejectsBadClientIdAndAnswersGoodOne() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        // A client ID not in the accepted shape still gets a reply naming the action, but with an
        // "e" error key.
        JSONObject bad = send(activity, "{\"a\":\"gsi\",\"cid\":\"not-a-client\"}", true).only();
        assertEquals("gsi", bad.getString("a"));
        assertTrue(bad.has("e"));

        JSONObject good = send(activity, "{\"a\":\"gsi\",\"cid\":\"1234-abc.apps.googleusercontent.com\"}", true).only();
        assertEquals("gsi", good.getString("a"));
        // The token is read as a JWT: its middle dot-separated part is URL-safe Base64 JSON whose
        // "aud" claim must be the requested client ID.
        String payload = good.getString("token").split("\\.")[1];
        String claims = new String(android.util.Base64.decode(payload, android.util.Base64.URL_SAFE), "UTF-8");
        assertEquals("1234-abc.apps.googleusercontent.com", new JSONObject(claims).getString("aud"));
    }

    @Test
    public void adsHostsAreFilteredCappedAndOpenInCustomTab() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        // The list starts with a padded mixed-case host and a host with an underscore, then 35
        // generated hosts follow, 37 in all.
        StringBuilder hosts = new StringBuilder("[\" Shop.Example \",\"bad_host\"");
        for (int i = 0; i < 35; i++) {
            hosts.append(",\"h").append(i).append(".example\"");
        }
        JSONObject reply = send(activity, "{\"a\":\"ads\",\"hosts\":" + hosts + "]}", true).only();
        assertEquals("{\"a\":\"ads\"}", reply.toString());
        // Of the 37 hosts one is invalid, leaving 36, and the list is capped at 30; the first
        // entry comes back trimmed and lowercased.
        assertEquals(30, activity.extraDomains.size());
        assertEquals("shop.example", activity.extraDomains.get(0));
        assertFalse(activity.extraDomains.contains("bad_host"));

        // A subdomain of a listed ad host is taken by handleUrl and opened in a custom tab, which
        // the session extra marks.
        assertTrue(activity.handleUrl(Uri.parse("https://m.shop.example/item")));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.shop.example/item", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // An ads message without hosts empties the list again.
        send(activity, "{\"a\":\"ads\"}", true);
        assertTrue(activity.extraDomains.isEmpty());
    }

    @Test
    public void subframeMessageGetsNoReply() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        // With isMainFrame false nothing is replied and the hosts are not stored.
        assertTrue(send(activity, "{\"a\":\"ads\",\"hosts\":[\"shop.example\"]}", false).got.isEmpty());
        assertTrue(activity.extraDomains.isEmpty());
    }

    @Test
    public void startSubscribesTopicAndRegistersWebViewForAds() throws Exception {
        serve(CONFIG);
        // The recorded topics and registered views are cleared first so the assertions see only
        // what this start adds.
        FirebaseMessaging.store.topics.clear();
        QueryInfoGenerators.SERVICE.registered.clear();
        MainActivity activity = start(new Intent());
        assertTrue(FirebaseMessaging.store.topics.contains("lxa-cfg"));
        assertTrue(QueryInfoGenerators.SERVICE.registered.contains(activity.webView));
    }
}
