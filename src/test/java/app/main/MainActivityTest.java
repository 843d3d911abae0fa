/*
 * Runs MainActivity under Robolectric against a config JSON written to a temp file named by the
 * lxa.config system property, then checks remote config handling, the update and notice dialogs,
 * and the WebView's routing, error retry, back handling, full-screen views, file chooser,
 * downloads and insets. Tests share static helpers: serve writes the config, start builds and sets
 * up the activity, records its controller and settles it, and destroy tears every recorded
 * controller down after each test. settle has to follow any step that starts background work,
 * because results come back through the activity's, the config client's and the messaging
 * executors and then the main looper. Other tests in the package import these helpers and CONFIG.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.update.EnvManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowFileChooserParams.class)
public class MainActivityTest {
    /** Robolectric has no WebView provider to parse a file chooser result; this parses the picked URI. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Returns null when the pick was cancelled or carried no data, otherwise a one-element
            // array with the picked URI.
            return resultCode != Activity.RESULT_OK || data == null ? null : new Uri[]{data.getData()};
        }
    }

    /**
     * Default config: two domains, app code 5, empty update URL and empty notice; tests that want
     * an update dialog use code 9 instead.
     */
    static final String CONFIG = config("[\"one.example\",\"two.example\"]", 5, "", "");
    /**
     * Static so helpers called from other test classes record into the same list that destroy
     * clears.
     */
    static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /**
     * Builds the remote config JSON under the "lxa_cfg" key; arguments are spliced in raw, so
     * domains must already be a JSON array and appUrl and msg must not contain quotes or
     * backslashes.
     */
    static String config(String domains, int appCode, String appUrl, String msg) {
        return "{\"lxa_cfg\":{\"ts\":1,\"domains\":" + domains + ",\"appCode\":" + appCode
                + ",\"appName\":\"Site\",\"appUrl\":\"" + appUrl + "\",\"appNotes\":\"\",\"msg\":\"" + msg + "\"}}";
    }

    static void serve(String json) throws Exception {
        File file = File.createTempFile("lxa", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // The tests rely on each config load reading this path, so calling serve again mid-test
        // changes what the next refresh sees.
        System.setProperty("lxa.config", file.getPath());
    }

    /** Lets the background executors and the main looper run until all are idle. */
    static void settle(MainActivity activity) throws Exception {
        // Each round waits up to 5 seconds for an empty task on each executor and then drains the
        // main looper; six rounds let work that hops between executors and the looper get through
        // several hand-offs.
        for (int i = 0; i < 6; i++) {
            activity.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            EnvManager.getClient().executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            FirebaseMessaging.getInstance(null).executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    static MainActivity start(Intent intent) throws Exception {
        // setup drives the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        // Settled before returning so the first page load and any startup dialog have already
        // happened.
        settle(controller.get());
        return controller.get();
    }

    static String loaded(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void destroy() {
        // Pause, stop and destroy are called in lifecycle order so each activity's teardown runs.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /**
     * Minimal request stub; headers may be null, and pageErrorRetriesThenShowsErrorView passes a
     * Sec-Purpose prefetch header to mark a prefetch.
     */
    static WebResourceRequest request(String url, boolean mainFrame, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    static AlertDialog latestDialog() {
        // Idles first so a dialog posted by pending work is shown before the latest one is read.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so work posted by the button's click handler runs before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // Remote config

    @Test
    public void freshStartLoadsFirstDomainWithPath() throws Exception {
        serve(CONFIG);
        // The deep link's host is not a config domain, yet its path and query are kept and moved
        // onto the first domain.
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sitehome.example/news?id=3")));
        assertEquals("https://one.example/news?id=3", loaded(activity));
        assertEquals("one.example", EnvManager.getLastDomain(activity));
        // The user agent must end with " lxa" after startup.
        assertTrue(activity.webView.getSettings().getUserAgentString().endsWith(" lxa"));
    }

    @Test
    public void badConfigShowsErrorViewAfterOneRetryAndRetryReloads() throws Exception {
        // Invalid JSON makes every config load fail.
        serve("not json");
        MainActivity activity = start(new Intent());
        // The failed load is retried once before the error view appears, and no page is loaded.
        assertTrue(activity.retried);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        assertNull(loaded(activity));

        serve(CONFIG);
        ((Button) activity.errorView.getChildAt(2)).performClick();
        settle(activity);
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertEquals("https://one.example/", loaded(activity));
    }

    @Test
    public void cachedStartLoadsAtOnceSavesRefreshedConfigAndShowsItsNotice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cached config is stored without the "lxa_cfg" wrapper under "env", with the last
        // domain under "domain".
        String cached = "{\"ts\":1,\"domains\":[\"cached.example\"]}";
        context.getSharedPreferences("cfg", 0).edit().putString("env", cached).putString("domain", "cached.example").commit();
        serve(config("[\"cached.example\",\"new.example\"]", 5, "", "New notice"));

        // Built without start so the URL can be read before settle: the cached domain must load
        // during setup, ahead of the remote config.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        started.add(controller);
        MainActivity activity = controller.get();
        assertEquals("https://cached.example/", loaded(activity));
        settle(activity);
        assertTrue(EnvManager.loadEnv(activity).domains.contains("new.example"));
        // The refreshed config is saved, but the page stays on the cached domain because the new
        // list still holds it.
        assertEquals("https://cached.example/", loaded(activity));
        assertEquals("New notice", message(latestDialog()));
    }

    @Test
    public void configUpdateDroppingCurrentHostReopensHome() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sitehome.example/a")));
        assertEquals("https://one.example/a", loaded(activity));

        serve(config("[\"three.example\"]", 5, "", ""));
        // A refresh triggered straight on the config client's hub stands in for a pushed config
        // update.
        EnvManager.getClient().hub.refresh();
        settle(activity);
        // one.example is gone from the new list, so the root of the new first domain loads and the
        // old path /a is not kept.
        assertEquals("https://three.example/", loaded(activity));
        assertTrue(activity.isAllowedHost("three.example"));
    }

    @Test
    public void updateDialogNowOpensAppUrlAndLaterShowsNotice() throws Exception {
        // App code 9 with a non-empty URL leads to an update dialog at start.
        serve(config("[\"one.example\"]", 9, "https://dl.example/app.apk", "Hello"));
        MainActivity activity = start(new Intent());
        AlertDialog update = latestDialog();
        // The positive button opens the update URL in an outside app.
        click(update, AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://dl.example/app.apk", nextStarted(activity).getDataString());

        MainActivity second = start(new Intent());
        // On a second start the negative button dismisses the update, and the notice dialog
        // follows with nothing started.
        click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        AlertDialog notice = latestDialog();
        assertEquals("Hello", message(notice));
        assertNull(nextStarted(second));
    }

    @Test
    public void updateWithoutUrlShowsNoticeInstead() throws Exception {
        // Without an update URL no update dialog shows, only the notice.
        serve(config("[\"one.example\"]", 9, "", "Hello"));
        start(new Intent());
        assertEquals("Hello", message(latestDialog()));
    }

    @Test
    public void noticeShowsOnceAfterOk() throws Exception {
        serve(config("[\"one.example\"]", 5, "", "Hello"));
        start(new Intent());
        AlertDialog notice = latestDialog();
        assertEquals("Hello", message(notice));
        click(notice, AlertDialog.BUTTON_POSITIVE);

        start(new Intent());
        // The same dialog object still being the latest means the second start showed no new
        // dialog, since the notice was confirmed with OK.
        assertEquals(notice, latestDialog());
    }

    // WebView jobs

    @Test
    public void linksAreRouted() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        WebView web = activity.webView;
        // A link to another config domain returns false, so the WebView loads it itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://two.example/x", true, null)));

        // http on an allowed host is loaded as https with path and query kept, and handleUrl
        // returns true because it did the load.
        assertTrue(activity.handleUrl(Uri.parse("http://one.example/a?b=1")));
        assertEquals("https://one.example/a?b=1", loaded(activity));
        // A www subdomain of the deep-link host is mapped onto the current domain with path and
        // query kept.
        assertTrue(activity.handleUrl(Uri.parse("https://www.sitehome.example/p?q=1")));
        assertEquals("https://one.example/p?q=1", loaded(activity));

        // For a new-window request the hit test's link is used; a host outside the config opens in
        // an outside app and onCreateWindow returns false.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://m.youtube.com/watch"));
        assertFalse(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, null));
        assertEquals("https://m.youtube.com/watch", nextStarted(activity).getDataString());

        // An intent URI naming a package becomes an intent for that package with the browsable
        // category.
        assertTrue(activity.handleUrl(Uri.parse("intent://chat#Intent;scheme=tg;package=org.telegram.messenger;end")));
        Intent app = nextStarted(activity);
        assertEquals("org.telegram.messenger", app.getPackage());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));

        // An unknown host is swallowed: handleUrl returns true, nothing is started and the WebView
        // stays on its page.
        assertTrue(activity.handleUrl(Uri.parse("https://unknown.example/")));
        assertNull(nextStarted(activity));
        assertEquals("https://one.example/p?q=1", loaded(activity));
    }

    @Test
    public void routingRulesGuardHostsSchemesAndFallbacks() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        // A subdomain of a config domain is allowed, while a host that merely ends in the same
        // letters without a dot is not.
        assertTrue(activity.isAllowedHost("news.one.example"));
        assertFalse(activity.isAllowedHost("badone.example"));
        // For a host outside the config, pathOf gives only "/".
        assertEquals("/", activity.pathOf(Uri.parse("https://unknown.example/secret")));

        // A javascript: URL and an intent whose fallback points to an unknown host are both
        // swallowed, starting nothing.
        assertTrue(activity.handleUrl(Uri.parse("javascript:alert(1)")));
        assertTrue(activity.handleUrl(Uri.parse("intent://x#Intent;scheme=app;package=com.unknown;"
                + "S.browser_fallback_url=https%3A%2F%2Fevil.example%2F;end")));
        assertNull(nextStarted(activity));
        // A fallback URL whose host is accepted is opened in an outside app instead.
        assertTrue(activity.handleUrl(Uri.parse("intent://x#Intent;scheme=app;package=com.unknown;"
                + "S.browser_fallback_url=https%3A%2F%2Ft.me%2Fchan;end")));
        assertEquals("https://t.me/chan", nextStarted(activity).getDataString());
        // A mailto link is handed to an outside app unchanged.
        assertTrue(activity.handleUrl(Uri.parse("mailto:a@one.example")));
        assertEquals("mailto:a@one.example", nextStarted(activity).getDataString());
    }

    @Test
    public void deepLinkByNewIntentLoadsOnCurrentHost() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        // started holds only this test's controller, because destroy clears the list after every
        // test.
        started.get(0).newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sitehome.example/deep?x=1")));
        assertEquals("https://one.example/deep?x=1", loaded(activity));
    }

    @Test
    public void pageErrorRetriesThenShowsErrorView() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        WebView web = activity.webView;
        // An error on a prefetch request is ignored, so no retry is recorded.
        shadowOf(web).getWebViewClient().onReceivedError(web, request("https://one.example/news", true, Map.of("Sec-Purpose", "prefetch")), null);
        assertFalse(activity.retried);

        // A real main-frame error starts a retry whose config load must be settled before the
        // reload shows.
        shadowOf(web).getWebViewClient().onReceivedError(web, request("https://one.example/news", true, null), null);
        // The WebView finishes its error page after reporting the error.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://one.example/news");
        settle(activity);
        assertTrue(activity.retried);
        // The retry reloads the failed URL; a second error then shows the error view instead of
        // retrying again.
        assertEquals("https://one.example/news", loaded(activity));
        shadowOf(web).getWebViewClient().onReceivedError(web, request("https://one.example/news", true, null), null);
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
    }

    @Test
    public void backLeavesCustomViewThenGoesBackThenFinishes() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        WebChromeClient.CustomViewCallback callback = () -> { };
        // While a custom view is shown, back closes it first.
        shadowOf(activity.webView).getWebChromeClient().onShowCustomView(new View(activity), callback);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(activity.customView);

        // With history, back goes back exactly once; without it, back finishes the activity.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customViewGoesFullscreenAndBack() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        boolean[] hidden = {false};
        View video = new View(activity);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // The callback records whether the client was told the view was hidden.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(video.getParent(), activity.rootLayout);
        // Showing the view must set requested orientation 6 and window flag bit 128.
        assertEquals(6, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);

        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        // Hiding it calls the callback, removes the view, resets orientation to -1 and makes the
        // WebView visible again.
        assertEquals(-1, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void fileChooserResultReachesPage() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        Uri[][] chosen = {null};
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        // Params stub whose intent picks images, as a page's file input would ask for.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        assertTrue(shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, callback, params));
        // The chooser intent goes through the activity-result launcher, so it shows up as started
        // for result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());

        Uri file = Uri.parse("content://files/1");
        // The result passes through the shadow's parseResult, the picked URI reaches the page's
        // callback, and the activity drops its reference to the callback.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);
        assertNull(activity.fileCallback);
    }

    @Test
    public void downloadIsEnqueued() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://one.example/f.pdf", "ua", "", "application/pdf", 10);
        // An http download is enqueued but a blob URL is not, so exactly one request reaches the
        // download manager.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("blob:https://one.example/1", "ua", "", "text/csv", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void insetsPadRootAboveBarsAndKeyboard() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent());
        // System bars take 50 pixels at the top and 40 at the bottom, and the keyboard takes 300
        // at the bottom.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 40))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();
        ViewCompat.dispatchApplyWindowInsets(activity.rootLayout, insets);
        View root = activity.rootLayout;
        // Top padding follows the bars' 50, and the bottom follows the keyboard's 300 rather than
        // the bars' 40.
        assertEquals(50, root.getPaddingTop());
        assertEquals(300, root.getPaddingBottom());

        shadowOf(activity.webView).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        ViewCompat.dispatchApplyWindowInsets(activity.rootLayout, insets);
        // While a custom view is shown, the same insets give no bottom padding.
        assertEquals(0, root.getPaddingBottom());
    }
}
