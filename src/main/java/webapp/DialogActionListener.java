/* Dialog buttons: mode 0 opens the config's update URL, mode 1 stores the notice's hash as seen. */
package webapp;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.main.MainActivity;
import app.update.AppConfig;

/**
 * Click handler for dialog buttons; mode 1 records the notice as seen and returns, and any other
 * mode opens the config's update URL.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AppConfig config;
    public final int mode;

    public DialogActionListener(MainActivity activity, AppConfig config, int mode) {
        this.activity = activity;
        this.config = config;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            // Stores the notice text's hash as a string under "msg" in the "cfg" preferences, so a
            // later check can tell this same text was already seen; apply writes it in the
            // background.
            activity.getSharedPreferences("cfg", 0).edit().putString("msg", String.valueOf(config.msg.hashCode())).apply();
            return;
        }
        try {
            // If no installed app can handle the URL, the exception is caught and the click does
            // nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.appUrl)));
        } catch (ActivityNotFoundException e) {
            // no app can open it
        }
    }
}
