/*
 * Base for lifecycle listeners with empty defaults, so a subclass overrides only the events it
 * needs.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the lifecycle events of every activity; each does nothing unless overridden.
 */
public abstract class ActivityLifecycleListener {

    public void onCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onStarted(Activity activity) {
    }

    public void onResumed(Activity activity) {
    }

    public void onPaused(Activity activity) {
    }

    public void onStopped(Activity activity) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onDestroyed(Activity activity) {
    }
}
