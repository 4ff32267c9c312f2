package unnamed;

import android.content.Context;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

class ResponseCacheInstaller {

    static Object install(Context context) throws IOException {
        File cacheDir = CacheUtils.getDirectory(context);
        // An already installed cache is reused, so repeated calls never replace or resize it.
        HttpResponseCache result = HttpResponseCache.getInstalled();
        if (result == null) {
            result = HttpResponseCache.install(cacheDir, CacheUtils.getMaxSize(cacheDir));
        }
        // Returned as Object; callers must cast it to HttpResponseCache.
        return result;
    }

}
