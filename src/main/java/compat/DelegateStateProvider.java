/* Saves the AppCompat delegate's state with the activity's. */
package compat;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Once registered with the saved state registry, it is asked for a Bundle each time the activity
 * saves its state.
 */
public final class DelegateStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final CompatActivity activity;

    public DelegateStateProvider(CompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        // A new Bundle on each call, so no state from an earlier save carries over into this one.
        Bundle outState = new Bundle();
        activity.getDelegate().onSaveInstanceState(outState);
        return outState;
    }
}
