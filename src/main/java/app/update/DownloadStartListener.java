/*
 * Starts a download in the activity from the parsed URL alone. The user agent, content
 * disposition, MIME type and length are all ignored.
 */
package app.update;

import app.main.MainActivity;

/** Delegates.*/
public final class DownloadStartListener
        implements android.webkit.DownloadListener {
    public final MainActivity activity;
    public DownloadStartListener(final MainActivity activity) { this.activity = activity; }

    @Override
    public void onDownloadStart(final String u, final String ua,
                                final String cd, final String m, final long s) {
        MainActivity activity = this.activity;
        android.net.Uri url = android.net.Uri.parse(u);
        activity.startDownload(url);
    }
}
