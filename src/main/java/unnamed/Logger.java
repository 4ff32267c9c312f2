/*
 * isLoggable lets callers skip building a costly message. log takes the level as a value, while
 * each named method fixes its own level. Only debug, warning and error have forms that take a
 * Throwable.
 */
package unnamed;

/**
 * Writes log messages at the Android log levels, each with or without a throwable.
 */
public interface Logger {

    boolean isLoggable(String tag, int level);

    void debugWithThrowable(String tag, String message, Throwable t);

    void warningWithThrowable(String tag, String message, Throwable t);

    void errorWithThrowable(String tag, String message, Throwable t);

    void debug(String tag, String message);

    void verbose(String tag, String message);

    void info(String tag, String message);

    void warning(String tag, String message);

    void error(String tag, String message);

    void log(int level, String tag, String message);
}
