/* Stand-in for Google Mobile Ads' WebView registration (not served here): records the registered WebViews. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import wrappers.ObjectHandle;

public final class Ad {
    public final List<Object> registered = new ArrayList<>();

    public void K(ObjectHandle handle) throws RemoteException {
        registered.add(handle.object);
    }
}
