/*
 * Wraps one WebView around a site whose host comes from a remote configuration. onCreate builds
 * the view tree in code, configures the WebView and its clients, subscribes to a messaging topic
 * and to a config source. It then either loads the last domain straight away, when the cached
 * config still lists it, or calls loadConfig to fetch one on the single background executor. Every
 * navigation goes through handleUrl, which uses the allowedHosts and currentHost state it shares
 * with pathOf and isAllowedHost to decide what stays in the WebView and what goes to other apps.
 * The loading and retried flags tie loadConfig, retryOrShowError and showError together. The
 * destroyed flag makes onPause and onResume leave the WebView alone once onDestroy has torn it
 * down.
 */
package app.main;

import ads.AdFlags;
import ads.QueryInfoGenerator;
import ads.QueryInfoGenerators;

import bars.SystemBarsController;

import collections.Arrays;
import collections.Capacities;
import collections.CollectionCopy;
import collections.Lists;
import collections.Sets;

import compat.CompatActivity;
import compat.DelegateContextListener;
import compat.DelegateStateProvider;
import compat.DialogBuilder;
import compat.DialogParams;

import core.AppInstance;
import core.ErrorLogger;

import executors.HandlerExecutor;

import features.WebFeature;
import features.WebGlue;

import jobs.ContentListener;
import jobs.CustomTabsBuilder;
import jobs.TaskRunnable;
import jobs.TopicSubscriber;

import keyboard.SoftwareKeyboardController;

import lang.Checks;

import listeners.ConfigHub;

import logging.AdLog;

import messages.WebMessages;

import remote.ConfigSource;

import res.Colors;

import results.FailedResult;
import results.LazyValue;

import state.StateRegistry;

import strings.ToStringHelper;

import subscriptions.ConfigSubscription;

import support.TabIntent;
import support.UiThread;

import tasks.CompletionSource;
import tasks.ContinuationEntry;
import tasks.Executions;
import tasks.PendingTask;

import text.TextMatch;

import views.BackgroundTask;
import views.BarsControl;
import views.DecorFitting;
import views.InsetsDispatch;
import views.OreoBarsControl;

import app.update.ActivitySupplier;
import app.update.AppConfig;
import webapp.BackHandler;
import app.update.ConfigApplier;
import app.update.ConfigLoadListener;
import webapp.DialogActionListener;
import app.update.DialogDismissListener;
import app.update.DownloadStartListener;
import app.update.EnvManager;
import app.update.PermissionReplyHandler;
import app.update.ReloadClickListener;
import webapp.WebChromeHandler;
import app.update.WebMessageHandler;
import webapp.WebViewHandler;

import wrappers.ObjectHandle;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.text.Regex;

/**
 * View fields stay null until onCreate assigns them, and every read checks them and calls
 * Checks.throwUninitialized. A method that reaches a view before onCreate has built it therefore
 * throws instead of acting on a missing view.
 */
public final class MainActivity extends CompatActivity {
    public static final int NO_FLAGS = 0;

    /**
     * Topic name that onCreate subscribes to by queuing a TopicSubscriber on the messaging
     * instance's pending task.
     */
    public final String configTopic = "lxa-cfg";

    /**
     * Typed as Object but iterated as an Iterable of String in isAllowedHost. It starts as
     * Sets.EMPTY and onCreate replaces it with EnvManager.getAllowedDomains, so before that only
     * currentHost counts as allowed.
     */
    public Object allowedHosts;

    public WebView webView;
    public FrameLayout rootLayout;
    public ProgressBar progressBar;
    public LinearLayout errorView;

    /**
     * Non-null only while a page shows a full-screen custom view. hideCustomView removes it from
     * rootLayout, calls the callback and clears both fields.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ValueCallback fileCallback;

    /**
     * Null until a cached config supplies the host; onCreate sets it when the stored last domain
     * is still listed. isAllowedHost accepts it outright, onNewIntent does nothing while it is
     * null, and handleUrl rewrites home-host links onto it.
     */
    public String currentHost;
    /**
     * loading makes loadConfig ignore calls while a fetch is in flight. retried lets
     * retryOrShowError reload once before it shows the error view.
     */
    public boolean loading;
    public boolean retried;
    /**
     * Set once onDestroy has destroyed the WebView, so onPause and onResume skip calls on it.
     */
    public boolean destroyed;
    /**
     * Makes promptUpdate act only once per activity instance, for the first non-null config it
     * receives.
     */
    public boolean updatePrompted;
    /** Set when a page has finished loading; cleared when the home URL is reopened. */
    public boolean pageLoaded;
    /**
     * Origin set most recently passed to WebMessages.addListener. registerMessageListener compares
     * against it to skip re-registering an unchanged set, and its being non-empty means a listener
     * must be removed first.
     */
    public Set lastOrigins;

    /**
     * A single thread, so config loads and the startup background task run one at a time in
     * submission order. onDestroy calls shutdownNow, which drops queued tasks and interrupts the
     * running one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Domains that isExternalHost always accepts, on top of extraDomains. Matching includes
     * subdomains, so m.youtube.com matches youtube.com.
     */
    public final List trustedDomains = Arrays.listOf(new String[]{
            "t.me", "telegram.me", "telegram.org",
            "wa.me", "whatsapp.com",
            "youtube.com", "youtu.be",
            "facebook.com", "fb.com",
            "instagram.com",
            "x.com", "twitter.com",
            "threads.net", "threads.com",
            "bsky.app",
            "tiktok.com",
            "dailymotion.com",
            "google.com"
    });

    /**
     * Starts empty. handleUrl checks these domains before isExternalHost, so a domain in both
     * lists opens in a custom tab rather than a plain view intent.
     */
    public List extraDomains;

    public final Regex hostPattern = new Regex("^([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}$");

    /**
     * handleUrl starts an intent: URL only when the parsed intent names one of these packages;
     * other intent: URLs go straight to the fallback check.
     */
    public final Set externalPackages = SystemBarsController.setOf(new String[]{
            "org.telegram.messenger", "org.telegram.messenger.web",
            "com.whatsapp", "com.whatsapp.w4b",
            "com.google.android.youtube",
            "com.facebook.katana",
            "com.instagram.android"
    });

    /**
     * Holds the listener registration made in onCreate, so onDestroy can remove the listener from
     * its hub. It stays null when registration threw.
     */
    public ConfigSubscription configSubscription;

    /**
     * Both are registered in the constructor through resultRegistry with this activity as
     * lifecycle owner. Their results go to WebMessageHandler in modes 0 and 1 respectively.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;
    public final ActivityResultLauncher<String> permissionLauncher;
    public PermissionReplyHandler replyHandler;

    /**
     * -1 is the value layout params use for MATCH_PARENT; it fills both dimensions of the WebView
     * and the error view.
     */
    public final int matchParent = -1;

    /**
     * Computed through ActivitySupplier mode 0 on the first value() call, which onCreate makes
     * when it sets the user agent string.
     */
    public final LazyValue userAgentLazy = new LazyValue(new ActivitySupplier(this, 0));

    public MainActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new DelegateStateProvider(this));
        addContextListener(new DelegateContextListener(this));
        this.extraDomains = Lists.EMPTY;
        this.allowedHosts = Sets.EMPTY;
        this.lastOrigins = Sets.EMPTY;
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        WebMessageHandler handler = new WebMessageHandler(this, 0);
        // getAndIncrement gives each registration its own key; with a counter starting at zero the
        // two keys are activity_rq#0 and activity_rq#1. Registering during construction meets the
        // registry's rule that lifecycle-bound registration happens before the owner is started.
        final String key = "activity_rq#" + this.nextRequestCode.getAndIncrement();
        this.activityLauncher = resultRegistry.register(key, this, contract, handler);
        ActivityResultContracts.RequestPermission contract1 = new ActivityResultContracts.RequestPermission();
        WebMessageHandler handler1 = new WebMessageHandler(this, 1);
        final String key1 = "activity_rq#" + this.nextRequestCode.getAndIncrement();
        this.permissionLauncher = resultRegistry.register(key1, this, contract1, handler1);
    }

    /**
     * Does nothing when no custom view is shown. The WebView is made visible again before
     * onCustomViewHidden runs, and setFullscreen(false) then restores the system bars, orientation
     * and screen-on flag.
     */
    public static final void hideCustomView(MainActivity activity) {
        View view = activity.customView;
        if (view != null) {
            FrameLayout root = activity.rootLayout;
            if (root == null) {
                Checks.throwUninitialized("root");
                throw null;
            }
            root.removeView(view);
            activity.customView = null;
            WebView wv = activity.webView;
            if (wv == null) {
                Checks.throwUninitialized("web");
                throw null;
            }
            wv.setVisibility(View.VISIBLE);
            WebChromeClient.CustomViewCallback callback = activity.customViewCallback;
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            activity.customViewCallback = null;
            activity.setFullscreen(false);
        }
    }

    // Prefetch and prerender requests carry a Purpose or Sec-Purpose header.
    public static final boolean isPrefetch(MainActivity activity, WebResourceRequest request) {
        // Header names are compared case-insensitively, and headers with other names are skipped.
        // The first Purpose or Sec-Purpose header whose value TextMatch accepts for either token
        // returns true; a request without a headers map returns false.
        Map<String, String> requestHeaders = request.getRequestHeaders();
        if (requestHeaders != null) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key == null || (!key.equalsIgnoreCase("Sec-Purpose") && !key.equalsIgnoreCase("Purpose"))) {
                    continue;
                }
                // A Purpose header with a null value fails this check rather than being skipped.
                Checks.checkNotNull(value);
                if (TextMatch.matches(value, "prefetch", true) || TextMatch.matches(value, "prerender", true)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Retries the config load once, then shows the error view.
    public static final void retryOrShowError(MainActivity activity, Uri uri) {
        // Does nothing while a load is still running. On the first failure it sets retried and
        // reloads, keeping the path of the given uri or else of the WebView's current URL. For
        // example, a failure on /news calls loadConfig("/news"), and the next failure calls
        // showError(true).
        if (!activity.loading) {
            if (activity.retried) {
                activity.showError(true);
            } else {
                activity.retried = true;
                activity.loadConfig(uri != null ? activity.pathOf(uri) : activity.currentPath());
            }
        }
    }

    /**
     * Visibility codes are 0 VISIBLE, 4 INVISIBLE and 8 GONE. While the error shows, the WebView
     * is only made invisible, so it keeps its layout and content. The progress bar is hidden only
     * when the error appears; hiding the error leaves the bar as it was.
     */
    public final void showError(boolean visible) {
        LinearLayout error = this.errorView;
        if (error == null) {
            Checks.throwUninitialized("errorView");
            throw null;
        }
        error.setVisibility(visible ? View.VISIBLE : View.GONE);
        WebView wv = this.webView;
        if (wv == null) {
            Checks.throwUninitialized("web");
            throw null;
        }
        wv.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        if (visible) {
            ProgressBar pb = this.progressBar;
            if (pb == null) {
                Checks.throwUninitialized("progress");
                throw null;
            }
            pb.setVisibility(View.GONE);
        }
    }

    // Shows the config's announcement unless its hash is already stored as seen.
    public final void showNotice(AppConfig config) {
        // An empty announcement shows nothing. Otherwise the "msg" entry in the "cfg" preferences
        // is compared with the text's hashCode as a decimal string. For example, "Hi" hashes to
        // 72*31+105 = 2337, so a stored "2337" suppresses it, and any text with a different hash
        // shows the dialog again.
        if (config.msg.length() != 0) {
            String notice = config.msg;
            if (!Checks.areEqual(getSharedPreferences("cfg", Context.MODE_PRIVATE).getString("msg", null), String.valueOf(notice.hashCode()))) {
                DialogBuilder builder = new DialogBuilder(this);
                DialogParams params = builder.params;
                params.message = notice;
                // DialogActionListener mode 1 handles the OK button for this config.
                DialogActionListener listener = new DialogActionListener(this, config, 1);
                params.positiveText = params.context.getText(R.string.message_ok);
                params.positiveListener = listener;
                builder.create().show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PendingTask task;
        // super.onCreate runs first so the appcompat delegate and restored state are ready before
        // any view is created.
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // On API 30 and above the decor stops fitting system windows; older versions get the same
        // edge-to-edge layout from the stable, hide-navigation and fullscreen layout flags.
        // Content then draws under the bars, and the insets listener registered below handles the
        // overlap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DecorFitting.setDecorFitsSystemWindows(window, false);
        } else {
            final View decor = window.getDecorView();
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }

        // Children are added in z-order: the WebView at the bottom, the progress bar over its top
        // edge, and the error view last, covering everything when it is visible.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Colors.get(this, R.color.app_background));
        this.rootLayout = frameLayout;

        WebView webView = new WebView(this);
        webView.setBackgroundColor(Color.BLACK);
        this.webView = webView;
        FrameLayout frameLayout2 = this.rootLayout;
        if (frameLayout2 != null) {
            frameLayout2.addView(webView, new FrameLayout.LayoutParams(this.matchParent, this.matchParent));

            ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            progressBar.setVisibility(View.GONE);
            this.progressBar = progressBar;
            FrameLayout frameLayout3 = this.rootLayout;
            if (frameLayout3 != null) {
                // The bar is a full-width, 3 dp strip along the top edge.
                // With density 2.75, dp(3) gives 8 px.
                frameLayout3.addView(progressBar, new FrameLayout.LayoutParams(this.matchParent, dp(3), Gravity.TOP));

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setVisibility(View.GONE);
                linearLayout.setBackgroundColor(Color.parseColor("#121212"));
                linearLayout.setPadding(dp(32), dp(32), dp(32), dp(32));

                TextView textView = new TextView(linearLayout.getContext());
                textView.setText(getString(R.string.error_title));
                textView.setTextSize(20.0f);
                // The title is white and the body text light grey.
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                linearLayout.addView(textView);

                TextView textView2 = new TextView(linearLayout.getContext());
                textView2.setText(getString(R.string.error_body));
                textView2.setTextSize(15.0f);
                textView2.setTextColor(Color.LTGRAY);
                textView2.setGravity(Gravity.CENTER);
                textView2.setPadding(0, dp(12), 0, dp(24));
                linearLayout.addView(textView2);

                Button button = new Button(linearLayout.getContext());
                button.setText(getString(R.string.error_retry));
                // The retry button's only link back to this activity is ReloadClickListener.
                button.setOnClickListener(new ReloadClickListener(this));
                linearLayout.addView(button);

                this.errorView = linearLayout;
                FrameLayout frameLayout4 = this.rootLayout;
                if (frameLayout4 != null) {
                    frameLayout4.addView(linearLayout, new FrameLayout.LayoutParams(this.matchParent, this.matchParent));

                    FrameLayout frameLayout5 = this.rootLayout;
                    if (frameLayout5 != null) {
                        setContentView(frameLayout5);
                        FrameLayout frameLayout6 = this.rootLayout;
                        if (frameLayout6 != null) {
                            WebMessageHandler insetsHandler = new WebMessageHandler(this, 2);
                            // WebMessageHandler mode 2 receives the root's window insets, which
                            // matter because the layout was made edge-to-edge above.
                            ViewCompat.setOnApplyWindowInsetsListener(frameLayout6, insetsHandler);

                            Window window2 = getWindow();
                            FrameLayout frameLayout7 = this.rootLayout;
                            if (frameLayout7 != null) {
                                SoftwareKeyboardController factory = new SoftwareKeyboardController(frameLayout7);
                                SystemBarsController insetsController;
                                // Picks a bar controller by API level: one form for 30 and above,
                                // another for 26 to 29, and a third for older versions.
                                // setFullscreen repeats the same selection.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    insetsController = new BarsControl(window2, factory, 1);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    insetsController = new OreoBarsControl(window2, factory, 0);
                                } else {
                                    insetsController = new BarsControl(window2, factory, 0);
                                }
                                insetsController.applyStatusBarStyle();
                                insetsController.applyNavigationBarStyle();

                                WebView webView2 = this.webView;
                                if (webView2 != null) {
                                    WebSettings settings = webView2.getSettings();
                                    // JavaScript and DOM storage are on, but file and content
                                    // URLs, geolocation and mixed content are off. Multiple
                                    // windows are supported, yet scripts cannot open them without
                                    // a user gesture. Media may autoplay without one.
                                    settings.setJavaScriptEnabled(true);
                                    settings.setDomStorageEnabled(true);
                                    settings.setMediaPlaybackRequiresUserGesture(false);
                                    settings.setAllowFileAccess(false);
                                    settings.setAllowContentAccess(false);
                                    settings.setSupportMultipleWindows(true);
                                    settings.setJavaScriptCanOpenWindowsAutomatically(false);
                                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                                    settings.setGeolocationEnabled(false);
                                    settings.setLoadWithOverviewMode(true);
                                    settings.setUseWideViewPort(true);
                                    settings.setBuiltInZoomControls(false);
                                    settings.setDisplayZoomControls(false);
                                    // The first value() call here computes the user agent, and
                                    // later reads return the same object.
                                    settings.setUserAgentString((String) this.userAgentLazy.value());

                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    WebView wv = this.webView;
                                    if (wv != null) {
                                        // Third-party cookies are accepted for this WebView only,
                                        // and onPause flushes the cookie store to disk.
                                        cookieManager.setAcceptThirdPartyCookies(wv, true);
                                        WebView.setWebContentsDebuggingEnabled(false);

                                        // Any Throwable from this block goes to
                                        // ErrorLogger.failure and onCreate carries on. The WebView
                                        // clients, back handler and config loading below therefore
                                        // run even when this setup fails.
                                        try {
                                            WebView wv2 = this.webView;
                                            if (wv2 != null) {
                                                AdFlags.load();
                                                // The call that follows must run on the main thread,
                                                // and UiThread.ensure checks that with the given
                                                // message.
                                                UiThread.ensure("#008 Must be called on the main UI thread.");
                                                QueryInfoGenerator ad = QueryInfoGenerators.get(wv2.getContext());
                                                if (ad == null) {
                                                    AdLog.logError("Internal error, query info generator is null.");
                                                } else {
                                                    try {
                                                        ad.registerWebView(new ObjectHandle(wv2));
                                                    } catch (RemoteException e) {
                                                        AdLog.logException("", e);
                                                    }
                                                }
                                            } else {
                                                Checks.throwUninitialized("web");
                                                throw null;
                                            }
                                        } catch (Throwable th) {
                                            ErrorLogger.failure(th);
                                        }

                                        WebView wv3 = this.webView;
                                        if (wv3 != null) {
                                            // The clients are installed before any loadUrl call,
                                            // so the first page load already goes through
                                            // WebViewHandler, WebChromeHandler and
                                            // DownloadStartListener.
                                            wv3.setWebViewClient(new WebViewHandler(this));
                                            WebView wv4 = this.webView;
                                            if (wv4 != null) {
                                                wv4.setWebChromeClient(new WebChromeHandler(this));
                                                WebView wv5 = this.webView;
                                                if (wv5 != null) {
                                                    wv5.setDownloadListener(new DownloadStartListener(this));

                                                    // The back callback is tied to this activity's
                                                    // lifecycle, so it stops receiving events once the
                                                    // activity is destroyed.
                                                    backDispatcher.addCallback(this, new BackHandler(this));

                                                    // This set is read before any URL is loaded, so
                                                    // pathOf and handleUrl can recognise the configured
                                                    // domains from the very first navigation.
                                                    this.allowedHosts = EnvManager.getAllowedDomains(this);

                                                    // Queues a TopicSubscriber for configTopic as a
                                                    // continuation on the messaging instance's pending
                                                    // task, run by the main-thread executor, and flush
                                                    // runs any continuations that are ready. A failure
                                                    // is logged and does not stop startup.
                                                    try {
                                                        FirebaseMessaging messaging;
                                                        synchronized (FirebaseMessaging.class) {
                                                            messaging = FirebaseMessaging.getInstance(AppInstance.getDefault());
                                                        }
                                                        String topic = this.configTopic;
                                                        TopicSubscriber topicSubscriber = new TopicSubscriber(topic, 0);
                                                        task = messaging.instanceTask;
                                                        HandlerExecutor handlerExecutor = Executions.MAIN_THREAD;
                                                        PendingTask continuation = new PendingTask();
                                                        ContinuationEntry entry = new ContinuationEntry(handlerExecutor, topicSubscriber, continuation);
                                                        task.queue.add(entry);
                                                        task.flush();
                                                    } catch (Throwable th2) {
                                                        ErrorLogger.failure(th2);
                                                    }

                                                    ConfigApplier applier = new ConfigApplier(this);
                                                    Object a;
                                                    try {
                                                        ConfigSource client = EnvManager.getClient();
                                                        ConfigLoadListener listener = new ConfigLoadListener(applier, this);
                                                        ConfigHub hub = client.hub;
                                                        // The listener is added and refresh called inside
                                                        // one lock on the hub, so a result from that refresh
                                                        // cannot miss the listener. onDestroy removes it
                                                        // under the same lock.
                                                        synchronized (hub) {
                                                            ((LinkedHashSet) hub.listeners).add(listener);
                                                            hub.refresh();
                                                            a = new ConfigSubscription(hub, listener);
                                                        }
                                                    } catch (Throwable th3) {
                                                        a = ErrorLogger.failure(th3);
                                                    }

                                                    // On failure a holds what ErrorLogger.failure
                                                    // returned; only a real subscription is kept, so
                                                    // onDestroy has nothing to remove.
                                                    this.configSubscription = a instanceof FailedResult ? null : (ConfigSubscription) a;

                                                    String domain = EnvManager.getLastDomain(this);
                                                    Intent intent = getIntent();
                                                    // The path is computed before currentHost is set, so
                                                    // an intent host keeps its path only if it is in
                                                    // allowedHosts or is the home host. With no intent
                                                    // data the path is "/".
                                                    String path = pathOf(intent != null ? intent.getData() : null);
                                                    if (domain != null) {
                                                        AppConfig cached = EnvManager.loadEnv(this);
                                                        boolean valid = cached != null && cached.domains.contains(domain);
                                                        if (valid) {
                                                            currentHost = domain;
                                                            // currentHost must be set before this call so that
                                                            // its https origin is included in the message
                                                            // listener's origin set.
                                                            registerMessageListener();
                                                            WebView wv6 = this.webView;
                                                            if (wv6 != null) {
                                                                wv6.loadUrl("https://" + domain + path);
                                                                BackgroundTask runnable = new BackgroundTask(this, 3);
                                                                // BackgroundTask mode 3 runs on the same
                                                                // single-thread executor, after any work queued
                                                                // before it.
                                                                executor.execute(runnable);
                                                                return;
                                                            } else {
                                                                Checks.throwUninitialized("web");
                                                                throw null;
                                                            }
                                                        } else {
                                                            loadConfig(path);
                                                            return;
                                                        }
                                                    }
                                                    loadConfig(path);
                                                    return;
                                                }
                                                Checks.throwUninitialized("web");
                                                throw null;
                                            }
                                            Checks.throwUninitialized("web");
                                            throw null;
                                        }
                                        Checks.throwUninitialized("web");
                                        throw null;
                                    }
                                    Checks.throwUninitialized("web");
                                    throw null;
                                }
                                Checks.throwUninitialized("web");
                                throw null;
                            }
                            Checks.throwUninitialized("root");
                            throw null;
                        }
                        Checks.throwUninitialized("root");
                        throw null;
                    }
                    Checks.throwUninitialized("root");
                    throw null;
                }
                Checks.throwUninitialized("root");
                throw null;
            }
            Checks.throwUninitialized("root");
            throw null;
        }
        Checks.throwUninitialized("root");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // The executor is stopped first, so no queued load can reach the WebView or views after
        // teardown starts.
        executor.shutdownNow();

        ConfigSubscription subscription = configSubscription;
        if (subscription != null) {
            ConfigHub source = subscription.source;
            ConfigLoadListener listener = subscription.listener;
            synchronized (source) {
                ((LinkedHashSet) source.listeners).remove(listener);
            }
        }

        if (!destroyed) {
            WebView wv = this.webView;
            if (wv != null) {
                // The WebView is detached from its parent before destroy. If it has no ViewGroup
                // parent it is destroyed in place. Setting destroyed makes any later call here, in
                // onPause or in onResume skip the WebView.
                ViewParent parent = wv.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    WebView wv2 = this.webView;
                    if (wv2 != null) {
                        viewGroup.removeView(wv2);
                        WebView wv3 = this.webView;
                        if (wv3 != null) {
                            wv3.destroy();
                            destroyed = true;
                        } else {
                            Checks.throwUninitialized("web");
                            throw null;
                        }
                    } else {
                        Checks.throwUninitialized("web");
                        throw null;
                    }
                } else {
                    WebView wv4 = this.webView;
                    if (wv4 != null) {
                        wv4.destroy();
                        destroyed = true;
                    } else {
                        Checks.throwUninitialized("web");
                        throw null;
                    }
                }
            } else {
                Checks.throwUninitialized("web");
                throw null;
            }
        }
        // super.onDestroy runs last so the WebView is already gone when the base class finishes
        // the lifecycle.
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String host = currentHost;
        if (host == null) {
            return;
        }
        Uri data = intent.getData();
        if ((data != null ? data.getHost() : null) != null) {
            WebView wv = webView;
            if (wv != null) {
                wv.loadUrl("https://" + host + pathOf(intent.getData()));
            } else {
                Checks.throwUninitialized("web");
                throw null;
            }
        }
    }

    @Override
    public final void onPause() {
        // The WebView is paused before cookies are flushed. The flush runs even after the WebView
        // was destroyed, so pending cookie writes still reach storage.
        if (!destroyed) {
            WebView wv = webView;
            if (wv != null) {
                wv.onPause();
            } else {
                Checks.throwUninitialized("web");
                throw null;
            }
        }
        CookieManager.getInstance().flush();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first, the reverse of onPause, where the WebView is paused before
        // super is called.
        super.onResume();
        if (!destroyed) {
            WebView wv = webView;
            if (wv != null) {
                wv.onResume();
            } else {
                Checks.throwUninitialized("web");
                throw null;
            }
        }
    }

    // Offers an update when the config names a newer version with a download link.
    public final void promptUpdate(AppConfig config) {
        // A null config leaves updatePrompted unchanged, so a later non-null config can still
        // prompt. Once set, the flag stops both the update dialog and the fallback notice for the
        // rest of the activity's life.
        if (config != null && !updatePrompted) {
            updatePrompted = true;
            // An update needs a version code above 7 and a non-empty update URL. In that case the
            // announcement is not shown by this call; in any other case showNotice runs instead.
            if (config.appCode > 7 && config.appUrl.length() > 0) {
                DialogBuilder builder = new DialogBuilder(this);
                String title = getString(R.string.update_title, config.appName);
                DialogParams params = builder.params;
                params.title = title;
                String message = config.appNotes;
                // An empty update message from the config falls back to the bundled update_message
                // string.
                if (message.length() == 0) {
                    message = getString(R.string.update_message);
                }
                params.message = message;
                DialogActionListener listener = new DialogActionListener(this, config, 0);
                params.positiveText = params.context.getText(R.string.update_now);
                params.positiveListener = listener;
                params.negativeText = params.context.getText(R.string.update_later);
                // Later maps to DialogDismissListener and now to DialogActionListener mode 0; both
                // receive this config.
                params.negativeListener = new DialogDismissListener(this, config);
                builder.create().show();
            } else {
                showNotice(config);
            }
        }
    }

    public final String currentPath() {
        WebView wv = webView;
        if (wv == null) {
            Checks.throwUninitialized("web");
            throw null;
        }
        // Before any page has loaded, getUrl returns null and the result is "/".
        String url = wv.getUrl();
        return pathOf(url != null ? Uri.parse(url) : null);
    }

    public final int dp(int i) {
        // Converts dp to pixels, truncating toward zero; at density 2.0, dp(32) is 64.
        return (int) (i * getResources().getDisplayMetrics().density);
    }

    public final boolean isAllowedHost(String host) {
        // Callers pass lowercase hosts, and the comparison is case-sensitive. A domain matches
        // itself or any subdomain, and the dot guards the boundary. For example, example.net
        // matches news.example.net but not badexample.net.
        if (host.equals(this.currentHost)) {
            return true;
        }
        Object obj = allowedHosts;
        for (Object entry : (Iterable) obj) {
            String domain = (String) entry;
            if (host.equals(domain) || host.endsWith(".".concat(domain))) {
                return true;
            }
        }
        return false;
    }

    // Hosts handed to outside apps: the built-in list plus the configured extra domains.
    public final boolean isExternalHost(String host) {
        // The combined list is rebuilt on every call, with the built-in domains first. It uses the
        // same exact-or-dot-suffix rule as isAllowedHost and expects a lowercase host.
        Collection extra = this.extraDomains;
        Collection trusted = this.trustedDomains;
        ArrayList list = new ArrayList<>(extra.size() + trusted.size());
        list.addAll(trusted);
        list.addAll(extra);
        for (String domain : (ArrayList<String>) list) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public final String pathOf(Uri uri) {
        if (uri == null) {
            return "/";
        }
        String host = uri.getHost();
        if (host != null) {
            String lowerHost = host.toLowerCase(Locale.ROOT);
            Checks.checkExpression(lowerHost, "toLowerCase(...)");
            if (!isAllowedHost(lowerHost) && !lowerHost.equals("sitehome.example") && !lowerHost.equals("www.sitehome.example")) {
                return "/";
            }
            String encodedPath = uri.getEncodedPath();
            String pathPart = (encodedPath == null || encodedPath.length() <= 0) ? null : encodedPath;
            String finalPath = pathPart != null ? pathPart : "/";

            String encodedQuery = uri.getEncodedQuery();
            return encodedQuery != null ? ToStringHelper.join(finalPath, "?", encodedQuery) : finalPath;
        }
        return "/";
    }

    public final void loadConfig(String str) {
        // A second call while a load is running is dropped, even when it carries a different path.
        // Otherwise the error view is hidden, the progress bar shown, and TaskRunnable mode 4
        // carries the path to the executor.
        if (this.loading) {
            return;
        }
        this.loading = true;
        showError(false);
        ProgressBar pb = this.progressBar;
        if (pb != null) {
            pb.setVisibility(View.VISIBLE);
            TaskRunnable runnable = new TaskRunnable(this, 4, str);
            this.executor.execute(runnable);
            return;
        }
        Checks.throwUninitialized("progress");
        throw null;
    }

    public final void sendToken(PermissionReplyHandler handler) {
        // The instance is looked up under the class lock, as onCreate does. TaskRunnable mode 1
        // completes the CompletionSource on the instance's executor, and ContentListener mode 5
        // receives the finished task together with handler and this activity.
        FirebaseMessaging f;
        synchronized (FirebaseMessaging.class) {
            f = FirebaseMessaging.getInstance(AppInstance.getDefault());
        }
        CompletionSource completion = new CompletionSource();
        TaskRunnable runnable = new TaskRunnable(f, 1, completion);
        f.executor.execute(runnable);
        ContentListener listener = new ContentListener(handler, 5, this);
        completion.task.addListener(listener);
    }

    public final void setFullscreen(boolean z) {
        // A new bar controller is built for each call, chosen by API level just as in onCreate.
        Window window = getWindow();
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout != null) {
            SoftwareKeyboardController wic = new SoftwareKeyboardController(frameLayout);
            SystemBarsController insetsController;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController = new BarsControl(window, wic, 1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                insetsController = new OreoBarsControl(window, wic, 0);
            } else {
                insetsController = new BarsControl(window, wic, 0);
            }

            if (z) {
                // Fullscreen hides the bars with swipe-to-reveal, keeps the screen on and locks
                // sensor landscape. Leaving clears the flag and unlocks the orientation.
                insetsController.hideBars();
                insetsController.setSwipeBehavior();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                insetsController.showBars();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            FrameLayout root = this.rootLayout;
            if (root != null) {
                // Asks for insets to be dispatched again, so the root's insets listener sees the
                // bars that were just hidden or shown.
                InsetsDispatch.requestApplyInsets(root);
            } else {
                Checks.throwUninitialized("root");
                throw null;
            }
        } else {
            Checks.throwUninitialized("root");
            throw null;
        }
    }

    // Returns false only when the WebView should load the URL itself.
    public final boolean handleUrl(Uri uri) {
        // A URL without a scheme is swallowed (true). Schemes and hosts are lowercased before
        // comparison. A missing host becomes "", which no domain check accepts.
        String scheme = uri.getScheme();
        if (scheme != null) {
            String lowerScheme = scheme.toLowerCase(Locale.ROOT);
            String host = uri.getHost();
            String lowerHost = host != null ? host.toLowerCase(Locale.ROOT) : "";
            if (!lowerScheme.equals("https") && !lowerScheme.equals("http")) {
                // Besides intent:, only mailto, tg, tel and whatsapp reach the ACTION_VIEW launch
                // below; every other non-web scheme is dropped without opening anything.
                switch (lowerScheme) {
                    case "intent": {
                        Intent intent;
                        try {
                            // An unparsable intent: URL is dropped.
                            intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        } catch (Throwable th) {
                            intent = null;
                        }
                        if (intent == null) {
                            return true;
                        }
                        // Only known apps are launched, and only through a browsable intent.
                        String targetPackage = intent.getPackage();
                        if (targetPackage != null && externalPackages.contains(targetPackage)) {
                            // Adding BROWSABLE and clearing the component and selector leaves only
                            // the named package and its browsable filters to pick the target. If
                            // that app is missing, control falls through to the fallback URL.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            try {
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                // falls through to the browser fallback
                            }
                        }
                        // The fallback opens only when its host passes isExternalHost. A fallback
                        // on any other host is ignored, and the URL is still reported as handled.
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            Uri fallback = Uri.parse(fallbackUrl);
                            if (fallback == null) {
                                return true;
                            }
                            String fallbackHost = fallback.getHost();
                            if (fallbackHost != null && isExternalHost(fallbackHost.toLowerCase(Locale.ROOT))) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, fallback));
                                } catch (ActivityNotFoundException | SecurityException e) {
                                    // no app can open it
                                }
                            }
                        }
                        return true;
                    }
                    case "mailto":
                    case "tg":
                    case "tel":
                    case "whatsapp":
                        break;
                    default:
                        return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException | SecurityException e) {
                    // no app can open it
                }
                return true;
            }
            if (isAllowedHost(lowerHost)) {
                if (lowerScheme.equals("http")) {
                    WebView wv = this.webView;
                    if (wv != null) {
                        wv.loadUrl(uri.buildUpon().scheme("https").build().toString());
                        return true;
                    }
                    Checks.throwUninitialized("web");
                    throw null;
                }
                return false;
            }
            // Home-host links are moved onto currentHost with https and the same path and query;
            // encodedAuthority also drops any port or user info. Before currentHost is known they
            // fall through to the checks below.
            if ((lowerHost.equals("sitehome.example") || lowerHost.equals("www.sitehome.example")) && currentHost != null) {
                WebView wv = this.webView;
                if (wv != null) {
                    wv.loadUrl(uri.buildUpon().scheme("https").encodedAuthority(currentHost).build().toString());
                    return true;
                }
                Checks.throwUninitialized("web");
                throw null;
            }
            // Extra domains open in a custom tab, or in another app if that fails.
            for (String domain : (List<String>) this.extraDomains) {
                // Same exact-or-dot-suffix match as isAllowedHost; the first matching domain ends
                // the loop.
                if (!lowerHost.equals(domain) && !lowerHost.endsWith("." + domain)) {
                    continue;
                }
                try {
                    CustomTabsBuilder tabsBuilder = new CustomTabsBuilder();
                    Intent extras = (Intent) tabsBuilder.intent;
                    extras.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                    extras.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
                    // The sheet starts at three quarters of the screen height, so 2400 px gives
                    // 1800. A zero height throws here and goes to the catch, which opens a plain
                    // view intent.
                    int initialHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.75);
                    if (initialHeight <= 0) {
                        throw new IllegalArgumentException("Invalid value for the initialHeightPx argument");
                    }
                    extras.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", initialHeight);
                    // The extras ask for an adjustable height and the close button at the end, and
                    // TITLE_VISIBILITY 1 shows the page title.
                    extras.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", 1);
                    extras.putExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", 2);
                    TabIntent tabIntent = tabsBuilder.build();
                    Intent launch = (Intent) tabIntent.intent;
                    launch.setData(uri);
                    startActivity(launch, (Bundle) tabIntent.startOptions);
                    return true;
                } catch (Exception e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException | SecurityException e2) {
                        // no app can open it
                    }
                    return true;
                }
            }
            // A host on no list is swallowed (true) and the WebView stays on its current page.
            if (isExternalHost(lowerHost)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException | SecurityException e) {
                    // no app can open it
                }
            }
        }
        return true;
    }

    public final void registerMessageListener() {
        if (!ErrorLogger.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            return;
        }
        Set fresh = EnvManager.getAllowedDomains(this);

        String currentHost = this.currentHost;
        Collection currentHostElement = currentHost != null ? ErrorLogger.setOf(currentHost) : Lists.EMPTY;

        Collection combined = new LinkedHashSet(Capacities.forSize(currentHostElement.size() + fresh.size()));
        combined.addAll(fresh);
        combined.addAll(currentHostElement);

        List origins = new ArrayList(combined.size());
        Iterator iterator = combined.iterator();
        while (iterator.hasNext()) {
            origins.add("https://" + ((String) iterator.next()));
        }

        Set originsSet = Sets.EMPTY;
        int size = origins.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashSet set = new LinkedHashSet(Capacities.forSize(origins.size()));
                CollectionCopy.copyInto(origins, set);
                originsSet = set;
            } else {
                originsSet = Collections.singleton(origins.get(0));
                Checks.checkExpression(originsSet, "singleton(...)");
            }
        }

        // An empty set never registers a listener, and an unchanged set does not register again.
        // When a set was registered before, the earlier "lxa" listener is removed before the new
        // one is added under the same name.
        if (!originsSet.isEmpty() && !originsSet.equals(this.lastOrigins)) {
            if (!this.lastOrigins.isEmpty()) {
                WebView wv = this.webView;
                if (wv != null) {
                    int marker = WebMessages.INIT_MARKER;
                    if (!WebFeature.MESSAGE_LISTENER.isSupported()) {
                        throw WebFeature.unsupported();
                    }
                    WebGlue.FACTORY.createWebView(wv).removeWebMessageListener("lxa");
                } else {
                    Checks.throwUninitialized("web");
                    throw null;
                }
            }
            WebView wv2 = this.webView;
            if (wv2 != null) {
                // WebMessageHandler mode 3 receives messages from pages on these origins.
                // lastOrigins is updated only after the add call returns.
                WebMessages.addListener(wv2, "lxa", originsSet, new WebMessageHandler(this, 3));
                this.lastOrigins = originsSet;
            } else {
                Checks.throwUninitialized("web");
                throw null;
            }
        }
    }

    // The home host, which pathOf and handleUrl map onto the current domain.
    public final String homeUrl() {
        return "https://sitehome.example/";
    }

    // Loads the URL's path through the config path, so the domain comes from the remote config.
    public final void openUrl(String url) {
        loadConfig(pathOf(Uri.parse(url)));
    }

    public final void startDownload(Uri uri) {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        try {
            manager.enqueue(new DownloadManager.Request(uri).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        } catch (IllegalArgumentException e) {
            // DownloadManager takes only http and https URLs, so a blob: or data: download is dropped
        }
    }

    // Later on the update dialog goes on to the config's notice.
    public final void onConfigDialogDismissed(AppConfig config) {
        showNotice(config);
    }
}
