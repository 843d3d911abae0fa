/* What an alert dialog shows: title, message and two buttons with their listeners. */
package compat;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnDismissListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
