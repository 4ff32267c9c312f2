/*
 * Keeps a weak reference to the latest activity passed to setCurrentActivity, in a single static
 * instance that register creates. register wires that instance into the application's lifecycle
 * callbacks through LifecycleRegistrar and ActivityCallbacksAdapter. getCurrentActivity then reads
 * the reference statically.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * Follows the activity the user sees, so that an error report can name it.
 */
public class ActivityLifecycleHandler {

    private static ActivityLifecycleHandler instance;

    final ErrorReporter errorReporter;

    /**
     * Weak, so a finished activity is not kept alive.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    ActivityLifecycleHandler(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    /**
     * Registers for the lifecycle events of every activity of the application.
     */
    public static void register(Application application, ErrorReporter errorReporter) {
        // Calling register again replaces the instance, so getCurrentActivity reads only the
        // newest registration's reference.
        instance = new ActivityLifecycleHandler(errorReporter);
        new LifecycleRegistrar(application).registerCallbacks(new ActivityCallbacksAdapter(instance));
    }

    void setCurrentActivity(Activity activity) {
        // A new reference each time, since a WeakReference's referent can't be changed.
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Null before registration and before any activity was created.
     */
    static Activity getCurrentActivity() {
        return instance == null ? null : instance.currentActivity.get();
    }
}
