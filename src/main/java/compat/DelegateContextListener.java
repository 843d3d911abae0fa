/* Once the activity has a context, installs the AppCompat view factory. */
package compat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DelegateContextListener implements OnContextAvailableListener {
    public final CompatActivity activity;

    public DelegateContextListener(CompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.getDelegate().installViewFactory();
    }
}
