/*
 * Opens image URLs with HttpURLConnection and hands back the body stream, turning any status of
 * 300 or more into an IOException.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads through HttpURLConnection, with the HTTP response cache that BootstrapHelper installs
 * through ResponseCacheInstaller when the application starts.
 */
class DefaultDownloader implements Downloader {

    DefaultDownloader(Context context) {
    }

    @Override
    public InputStream load(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        // Lets the installed response cache answer repeated image requests.
        connection.setUseCaches(true);
        int code = connection.getResponseCode();
        if (code >= 300) {
            connection.disconnect();
            // The connection is closed before the throw, since the caller gets no stream to close.
            // Example message: "404 Not Found: " followed by the url.
            throw new IOException(code + " " + connection.getResponseMessage() + ": " + url);
        }
        return connection.getInputStream();
    }

}
