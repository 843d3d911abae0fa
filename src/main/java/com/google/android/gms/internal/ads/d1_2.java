/*
 * Two roles under one name: an alert dialog builder (k holds the DialogParams, e() builds the
 * AppCompat AlertDialog) and a page's web message (g() gives its data).
 */
package com.google.android.gms.internal.ads;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebMessageCompat;

import compat.DialogParams;

public final class d1_2 {
    public final Object k;

    public d1_2(Context context) {
        this.k = new DialogParams(context);
    }

    public d1_2(WebMessageCompat message) {
        this.k = message;
    }

    public String g() {
        return ((WebMessageCompat) k).getData();
    }

    public Dialog e() {
        DialogParams params = (DialogParams) k;
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener);
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, (dialog, which) -> params.negativeListener.onDismiss(dialog));
        }
        return builder.create();
    }
}
