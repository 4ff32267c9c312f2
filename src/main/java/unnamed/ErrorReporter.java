/*
 * Static reporter that asks ActivityLifecycleHandler for the current activity and logs the error
 * with that activity's class name through one shared LogcatLogger.
 */
package unnamed;

import android.app.Activity;

/**
 * Reports errors that the app catches to the log, naming the activity shown when they happened.
 */
public class ErrorReporter {

    private static final Logger logger = new LogcatLogger();

    public static void report(Throwable throwable) {
        Activity activity = ActivityLifecycleHandler.getCurrentActivity();
        // A null activity gives "no activity".
        String where = activity == null ? "no activity" : activity.getClass().getSimpleName();
        logger.errorWithThrowable("ErrorReporter", "Error in " + where, throwable);
    }
}
