/* An alert dialog builder: params holds what it shows, create() builds the AppCompat AlertDialog. */
package compat;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Set the fields of params before create() is called, because create() reads them only at that
 * point.
 */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    /**
     * The positive button is always added from positiveText and positiveListener; the negative
     * button is added only when negativeText is set.
     */
    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener);
        if (params.negativeText != null) {
            // Pressing the negative button calls negativeListener.onDismiss with the dialog, so
            // negativeListener must be set whenever negativeText is.
            builder.setNegativeButton(params.negativeText, (dialog, which) -> params.negativeListener.onDismiss(dialog));
        }
        return builder.create();
    }
}
