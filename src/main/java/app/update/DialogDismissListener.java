/*
 * When the dialog is dismissed, passes the config this listener was built with to the activity's
 * onConfigDialogDismissed, whichever dialog fired.
 */
package app.update;

import app.main.MainActivity;

/** Dismiss listener. */
public final class DialogDismissListener
        implements android.content.DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final AppConfig config;
    public DialogDismissListener(final MainActivity activity, final AppConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onDismiss(final android.content.DialogInterface dialog) {
        this.activity.onConfigDialogDismissed(this.config);
    }
}
