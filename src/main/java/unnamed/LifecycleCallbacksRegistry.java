/*
 * Wraps each listener in a new LifecycleCallbacksAdapter, registers that adapter with the
 * Application and keeps it in a set so that unregisterAll can remove every adapter later. register
 * returns false and adds nothing when there is no Application.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/**
 * Provides a means to register {@link ActivityLifecycleListener} instances.
 */
class LifecycleCallbacksRegistry {
    private final Application application;
    /**
     * Every register call adds a new adapter, so registering the same listener twice stores two
     * entries, and that listener then receives each event twice.
     */
    private final Set<Application.ActivityLifecycleCallbacks> registeredCallbacks =
            new HashSet<>();

    LifecycleCallbacksRegistry(Application application) {
        this.application = application;
    }

    /**
     * Needs API 14. LifecycleRegistrar creates this registry only on API 14 or higher.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void unregisterAll() {
        for (Application.ActivityLifecycleCallbacks callbacks : registeredCallbacks) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final boolean register(ActivityLifecycleListener lifecycleCallbacks) {
        if (application != null) {
            Application.ActivityLifecycleCallbacks callbacks =
                    new LifecycleCallbacksAdapter(this, lifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(callbacks);
            registeredCallbacks.add(callbacks);
            return true;
        }
        return false;
    }
}
