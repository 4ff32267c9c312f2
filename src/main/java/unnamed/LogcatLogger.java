package unnamed;

import android.util.Log;

/**
 * A logger that will write log messages into logcat, or do nothing if the log level
 * correlating to the log message's priority is not loggable.
 */
public class LogcatLogger implements Logger {

    /**
     * Messages below this level are dropped. Android levels rise from VERBOSE (2) to ASSERT (7),
     * so a minimum of INFO passes info, warning and error.
     */
    private int minLevel;

    /**
     * @param minLevel the minimum log level required for a message to be logged.
     */
    public LogcatLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    /**
     * Default constructor that uses a min level of {@link Log#INFO}.
     */
    public LogcatLogger() {
        minLevel = Log.INFO;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // The tag is ignored and only the level decides. For example, a minimum of WARN drops
        // debug and info.
        return minLevel <= level;
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable t) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, t);
        }
    }

    public void verboseWithThrowable(String tag, String message, Throwable t) {
        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message, t);
        }
    }

    public void infoWithThrowable(String tag, String message, Throwable t) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, message, t);
        }
    }

    @Override
    public void warningWithThrowable(String tag, String message, Throwable t) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, t);
        }
    }

    @Override
    public void errorWithThrowable(String tag, String message, Throwable t) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, t);
        }
    }

    @Override
    public void debug(String tag, String message) {
        // A null throwable logs just the message.
        debugWithThrowable(tag, message, null);
    }

    @Override
    public void verbose(String tag, String message) {
        verboseWithThrowable(tag, message, null);
    }

    @Override
    public void info(String tag, String message) {
        infoWithThrowable(tag, message, null);
    }

    @Override
    public void warning(String tag, String message) {
        warningWithThrowable(tag, message, null);
    }

    @Override
    public void error(String tag, String message) {
        errorWithThrowable(tag, message, null);
    }

    @Override
    public void log(int level, String tag, String message) {
        logWithForce(level, tag, message, false);
    }

    /**
     * force writes the message whatever the minimum level. log always passes false.
     */
    public void logWithForce(int level, String tag, String message, boolean force) {
        if (force || isLoggable(tag, level)) {
            // println takes the level as given and carries no throwable.
            Log.println(level, tag, message);
        }
    }
}
