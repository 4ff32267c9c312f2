/*
 * Installs a default handler for uncaught exceptions that reports each throwable through
 * ErrorReporter and then passes it to the handler installed before. with only wraps the
 * application; nothing happens until start is called.
 */
package unnamed;

import android.app.Application;

/**
 * Last step of the application's start: errors that nothing catches are reported through
 * {@link ErrorReporter} before the previous handler gets them.
 */
public class AppInitializer {

    final Application application;

    private AppInitializer(Application application) {
        this.application = application;
    }

    public static AppInitializer with(Application application) {
        return new AppInitializer(application);
    }

    public void start() {
        // Captured before it is replaced, so whatever the earlier handler does still happens after
        // the report.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                ErrorReporter.report(throwable);
                // With no earlier handler, the report is the only action taken.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
