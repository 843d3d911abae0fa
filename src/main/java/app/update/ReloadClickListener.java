/*
 * On click, clears the activity's pageLoaded flag and reopens its home URL, the same reset
 * ConfigApplier does when the current host leaves the domain list.
 */
package app.update;

import app.main.MainActivity;

/** Full page reload. */
public final class ReloadClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public ReloadClickListener(final MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(final android.view.View v) {
        final MainActivity activity = this.activity;
        activity.pageLoaded = false;
        String h = activity.homeUrl();
        activity.openUrl(h);
    }
}
