package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Forwards the created, started and resumed events of an activity to an
 * {@link ActivityLifecycleHandler}.
 */
class ActivityCallbacksAdapter extends ActivityLifecycleListener {
    /**
     * setCurrentActivity runs up to three times for the same activity, on create, start and
     * resume, so it must tolerate repeats.
     */
    final ActivityLifecycleHandler callbacks;

    ActivityCallbacksAdapter(ActivityLifecycleHandler callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onCreated(Activity activity, Bundle savedInstanceState) {
        callbacks.setCurrentActivity(activity);
    }

    @Override
    public void onStarted(Activity activity) {
        callbacks.setCurrentActivity(activity);
    }

    @Override
    public void onResumed(Activity activity) {
        callbacks.setCurrentActivity(activity);
    }
}
