/*
 * Supplies the Downloader to use, a new DefaultDownloader on each call.
 */
package unnamed;

import android.content.Context;

class DownloaderProvider {

    static Downloader createDownloader(Context context) {
        return new DefaultDownloader(context);
    }

}
