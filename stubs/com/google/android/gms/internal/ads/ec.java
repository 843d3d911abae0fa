/* Stand-in for Google Mobile Ads' service lookup (not served here): the one registration service. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ec {
    public static final Ad SERVICE = new Ad();

    public static Ad e(Context context) {
        return SERVICE;
    }
}
