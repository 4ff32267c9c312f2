/*
 * Source of image bytes; DefaultDownloader implements it over HTTP.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

interface Downloader {

    /**
     * Opens the image at url; the caller closes the stream. An answer other than 2xx throws.
     */
    InputStream load(String url) throws IOException;
}
