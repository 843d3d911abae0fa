/* Stand-in for Google Mobile Ads' query info generator (not served here): records the registered WebViews. */
package ads;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import wrappers.ObjectHandle;

public final class QueryInfoGenerator {
    public final List<Object> registered = new ArrayList<>();

    public void registerWebView(ObjectHandle handle) throws RemoteException {
        registered.add(handle.object);
    }
}
