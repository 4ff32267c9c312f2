/*
 * Implements the platform's Application.ActivityLifecycleCallbacks and relays each of its seven
 * events to the ActivityLifecycleListener method of the matching stage. The activity and any
 * Bundle are passed on unchanged. LifecycleCallbacksRegistry.register creates one adapter for each
 * listener it is given and passes itself in as the registry.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Adapts {@link Activity} lifecycle callbacks to {@link ActivityLifecycleListener} callbacks.
 */
class LifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    final LifecycleCallbacksRegistry registry;
    final ActivityLifecycleListener callbacks;

    LifecycleCallbacksAdapter(LifecycleCallbacksRegistry lifecycleCallbacksRegistry,
                              ActivityLifecycleListener lifecycleListener) {
        registry = lifecycleCallbacksRegistry;
        callbacks = lifecycleListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        callbacks.onCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callbacks.onStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callbacks.onResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callbacks.onPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callbacks.onStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is the Bundle the platform saves for the activity, so anything the listener
        // writes into it is kept with that state.
        callbacks.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        callbacks.onDestroyed(activity);
    }
}
