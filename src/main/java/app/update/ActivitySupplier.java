/*
 * For kind 0, returns a user-agent string built from the activity, which must then be a
 * MainActivity. Any other kind reports the activity fully drawn and returns null.
 */
package app.update;

import app.main.MainActivity;

import kotlin.jvm.functions.Function0;

/** Supplier that reaches the captured Activity. */
public final class ActivitySupplier implements Function0 {
    public final int kind;
    public final androidx.fragment.app.FragmentActivity activity;
    public ActivitySupplier(final androidx.fragment.app.FragmentActivity a, final int kind) { this.kind = kind; this.activity = a; }

    @Override
    public Object invoke() {
        final androidx.activity.ComponentActivity activity = this.activity;
        switch (this.kind) {
            case 0: return EnvManager.buildUserAgent((MainActivity) activity);
            default: activity.reportFullyDrawn(); return null;
        }
    }
}
