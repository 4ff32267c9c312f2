/*
 * Runs the start-up step that installs the response cache, which DefaultDownloader's connections
 * then use.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * First step of the application's start, before the application instance is published: installs
 * the HTTP response cache that the image downloads go through.
 */
public class BootstrapHelper {

    public static void init(Context context) {
        try {
            ResponseCacheInstaller.install(context);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }
}
