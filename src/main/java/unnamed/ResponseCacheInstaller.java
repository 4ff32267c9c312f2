/*
 * Reuses any HTTP response cache that is already installed; otherwise it installs one in the
 * directory CacheUtils gives, with the maximum size CacheUtils works out for that directory.
 */
package unnamed;

import android.content.Context;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

class ResponseCacheInstaller {

    static HttpResponseCache install(Context context) throws IOException {
        File cacheDir = CacheUtils.getDirectory(context);
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache == null) {
            cache = HttpResponseCache.install(cacheDir, CacheUtils.getMaxSize(cacheDir));
        }
        return cache;
    }

}
