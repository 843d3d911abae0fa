/*
 * One host callback object whose role depends on the call. onPostMessage answers page bridge
 * messages, onApplyWindowInsets turns window insets into view padding, and onActivityResult
 * delivers activity results. Push requests may park a handler in activity.replyHandler until
 * onActivityResult receives the permission result. Ads requests replace activity.extraDomains.
 */
package app.update;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.os.ExecutorCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

import app.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import jobs.ResultRelay;
import jobs.SignInCallback;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import messages.WebMessages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import signin.CredentialException;
import signin.CredentialProvider;
import signin.CredentialRequest;
import signin.FrameworkProvider;
import signin.GoogleIdOption;
import signin.ProviderFactory;

/**
 * Host callbacks: activity results (kind 0: file chooser, otherwise notification
 * permission), window insets and messages from the page's web messaging bridge.
 */
public final class WebMessageHandler implements ActivityResultCallback, OnApplyWindowInsetsListener, WebMessages.Listener {
    public final int kind;
    public final MainActivity activity;

    public WebMessageHandler(final MainActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Handles a bridge message from the page. Supported actions in field "a":
     * "push", "gsi" and "ads"; anything else is ignored.
     */
    @Override
    public void onPostMessage(final WebView webView, final WebMessageCompat msg, final Uri webUrl, final boolean isMainFrame, final JavaScriptReplyProxy reply) throws PackageManager.NameNotFoundException, JSONException {
        // Messages from a subframe are dropped without a reply.
        if (!isMainFrame) return;
        final JSONObject resp;
        {
            final String body = msg.getData();
            JSONObject parsed;
            try {
                // A null body is parsed as an empty string, and any parse failure ends handling
                // without a reply.
                parsed = new JSONObject(body == null ? "" : body);
            } catch (Throwable e) {
                parsed = null;
            }
            resp = parsed;
        }
        if (resp == null) return;
        final String action = resp.optString("a");
        // optString returns an empty string for a missing key, which matches no case and is
        // ignored.
        if (action == null) return;
        switch (action) {
            case "gsi": {
                final JSONObject importedPack = resp;
                final String id = importedPack.optString("cid");
                final ResultRelay pending = new ResultRelay(action, 4, reply);
                // IDs that fail the strict pattern get an error reply and no sign-in attempt.
                if (!GoogleClientIds.GOOGLE_CLIENT_ID_PATTERN.matches(id)) {
                    pending.reply(null, "تعذر بدء الدخول بحساب Google.");
                    break;
                }
                ArrayList options = new ArrayList<>();
                options.add(new GoogleIdOption(id));
                final CredentialRequest req = new CredentialRequest(CollectionsKt.toMutableList(options));
                final CancellationSignal cancel = new CancellationSignal();
                final int sdk = Build.VERSION.SDK_INT;
                final Executor exec;
                // From API 28 the executor is the main executor. Earlier versions use a Handler on
                // the activity's main looper.
                if (sdk >= Build.VERSION_CODES.P) {
                    exec = ContextCompat.getMainExecutor(this.activity);
                } else {
                    exec = ExecutorCompat.create(new Handler(this.activity.getMainLooper()));
                }
                final SignInCallback cb = new SignInCallback(pending);
                final ProviderFactory factory = new ProviderFactory(this.activity, 3);
                // from API 34 the framework provider is preferred when available
                CredentialProvider p = null;
                if (sdk >= 34) {
                    final FrameworkProvider framework = new FrameworkProvider(this.activity);
                    if (framework.isAvailableOnDevice()) p = framework;
                    if (p == null) p = factory.createProvider();
                } else if (sdk <= 33) {
                    p = factory.createProvider();
                }
                // p can still be null on either path, in which case the callback gets a
                // missing-provider error instead of a request.
                if (p == null) cb.onError(new CredentialException("androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                        (CharSequence) "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                else p.onGetCredential(this.activity, req, cancel, exec, cb);
                break;
            }
            case "push": {
                final JSONObject importedPack = resp;
                final boolean ask = importedPack.optInt("ask") == 1;
                final PermissionReplyHandler pending = new PermissionReplyHandler(reply, 0, action);
                // If the check passes, push is registered at once. Without ask=1 the reply is an
                // empty object. On API 33 and up with notification permission missing, the request
                // is launched, answered through onActivityResult. Every other case replies denied.
                if (NotificationManagerCompat.from(this.activity).areNotificationsEnabled()) this.activity.sendToken(pending);
                else if (!ask) pending.invoke(new JSONObject());
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS")
                        != PackageManager.PERMISSION_GRANTED) {
                    this.activity.replyHandler = new PermissionReplyHandler(this.activity, 1, pending);
                    this.activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    pending.invoke(new JSONObject().put("e", "denied"));
                }
                break;
            }
            case "ads": {
                final JSONObject importedPack = resp;
                JSONArray domains = importedPack.optJSONArray("hosts");
                // Without a hosts array, extraDomains is reset to the empty list.
                List clean = CollectionsKt.emptyList();
                if (domains != null) {
                    final ArrayList<String> raw = new ArrayList<>(domains.length());
                    // Hosts are lower-cased with Locale.ROOT so case mapping does not vary with
                    // the device language. They are then filtered by activity.hostPattern.
                    for (int i = 0; i < domains.length(); i++) raw.add(StringsKt.trim((CharSequence) domains.optString(i)).toString().toLowerCase(Locale.ROOT));
                    final ArrayList<String> open = new ArrayList<>();
                    for (String host : raw) {
                        if (this.activity.hostPattern.matches(host)) {
                            open.add(host);
                        }
                    }
                    // keep at most 30 hosts
                    if (open.size() > 30) {
                        // Order is kept: 35 matching hosts keep the first 30.
                        final ArrayList<String> limited = new ArrayList<>(30);
                        for (String host : open) {
                            limited.add(host);
                            if (limited.size() == 30) {
                                break;
                            }
                        }
                        clean = limited;
                    } else {
                        clean = CollectionsKt.toMutableList(open);
                    }
                }
                this.activity.extraDomains = clean;
                // The reply carries only the action name, not the stored hosts.
                reply.postMessage(new JSONObject().put("a", action).toString());
                break;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        final MainActivity activity = this.activity;
        if (activity.customView != null) {
            // While a custom view is shown, all padding is set to zero.
            view.setPadding(0, 0, 0, 0);
        } else {
            Insets bottomDockInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            // Bottom padding takes the larger of the bar and keyboard insets. Bars of 48 and a
            // keyboard of 800 give 800, so content stays above the keyboard.
            final int paddingBottom = Math.max(bottomDockInsets.bottom, imeInsets.bottom);
            view.setPadding(bottomDockInsets.left, bottomDockInsets.top, bottomDockInsets.right, paddingBottom);
        }
        return insets;
    }

    @Override
    public void onActivityResult(final Object result) {
        final MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                ActivityResult ar = (ActivityResult) result;
                ValueCallback callback = activity.fileCallback;
                if (callback != null) {
                    // The chooser result is parsed from the result's two fields and sent to the
                    // page's waiting callback.
                    callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(
                            ar.getResultCode(), ar.getData()));
                }
                // The callback is cleared even when it was absent, so a later chooser starts with
                // none pending.
                activity.fileCallback = null;
                return;
            }
            default: {
                Boolean granted = (Boolean) result;
                PermissionReplyHandler pending = activity.replyHandler;
                if (pending != null) {
                    pending.invoke(granted);
                }
                // The pending handler is cleared after use, so a later result without a new
                // request is ignored.
                activity.replyHandler = null;
                return;
            }
        }
    }
}
