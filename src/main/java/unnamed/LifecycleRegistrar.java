/*
 * Entry point for activity lifecycle listeners: gets the Application from the given context and
 * creates a LifecycleCallbacksRegistry only on API 14 or higher. Below that level,
 * registerCallbacks returns false and unregisterCallbacks does nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Utility class to register classes for {@link android.app.Activity} lifecycle events.
 */
public class LifecycleRegistrar {

    private final Application application;
    private LifecycleCallbacksRegistry callbacksRegistry;

    public LifecycleRegistrar(Context context) {
        // The cast requires getApplicationContext to return an Application; any other object
        // throws ClassCastException here.
        application = (Application) context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            callbacksRegistry = new LifecycleCallbacksRegistry(application);
        }
    }

    public boolean registerCallbacks(ActivityLifecycleListener lifecycleListener) {
        // Returns false when there is no registry or the registry has no Application.
        return callbacksRegistry != null && callbacksRegistry.register(lifecycleListener);
    }

    public void unregisterCallbacks() {
        // Unregister callbacks if they have been registered before
        if (callbacksRegistry != null) {
            callbacksRegistry.unregisterAll();
        }
    }
}
