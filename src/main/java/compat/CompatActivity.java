/*
 * The app's AppCompat activity: exposes its saved state registry, result registry, request codes
 * and back dispatcher to the subclass's constructor and onCreate.
 */
package compat;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import state.StateRegistry;

/**
 * The field initializers below run after the AppCompatActivity constructor and before the subclass
 * constructor body, so a subclass constructor and its onCreate can already read them.
 */
public class CompatActivity extends AppCompatActivity {
    /**
     * Wrapping the registry in StateRegistry lets a provider be registered again under a key that
     * is already taken, because the old provider is unregistered first.
     */
    public final StateController savedStateController = new StateController(new StateRegistry(getSavedStateRegistry()));
    /**
     * Starts at 0; being atomic, it hands out distinct values even when read from more than one
     * thread.
     */
    public final AtomicInteger nextRequestCode = new AtomicInteger();
    public final ActivityResultRegistry resultRegistry = getActivityResultRegistry();
    public final OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();

    /**
     * Final, so subclasses cannot change how listeners reach the context-aware helper.
     */
    public final void addContextListener(OnContextAvailableListener listener) {
        addOnContextAvailableListener(listener);
    }

    /**
     * Callers must cast registry back to StateRegistry before they use it.
     */
    public static final class StateController {
        public final Object registry;

        StateController(Object registry) {
            this.registry = registry;
        }
    }
}
