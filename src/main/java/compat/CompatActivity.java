/*
 * The app's AppCompat activity: exposes its saved state registry, result registry, request codes
 * and back dispatcher to the subclass's constructor and onCreate.
 */
package compat;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q_2;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

import state.StateRegistry;

public class CompatActivity extends AppCompatActivity implements q_2 {
    public final StateController savedStateController = new StateController(new StateRegistry(getSavedStateRegistry()));
    public final AtomicInteger nextRequestCode = new AtomicInteger();
    public final ResultRegistry resultRegistry = new ResultRegistry(getActivityResultRegistry());
    public final OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();

    public final void addContextListener(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    public static final class StateController {
        public final Object registry;

        StateController(Object registry) {
            this.registry = registry;
        }
    }

    public static final class ResultRegistry {
        public final ActivityResultRegistry registry;

        ResultRegistry(ActivityResultRegistry registry) {
            this.registry = registry;
        }

        public c_2 register(String key, LifecycleOwner owner, ActivityResultContract contract, b_2 callback) {
            return new c_2(registry.register(key, owner, contract, callback));
        }
    }
}
