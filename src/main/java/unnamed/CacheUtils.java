/*
 * Static helpers for the image response cache: one gives its folder in the app's cache directory,
 * creating it if needed; the other sizes the cache.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * Where the image response cache lives and how large it may grow.
 */
class CacheUtils {

    private static final long MIN_SIZE = 5 * 1024 * 1024;
    private static final long MAX_SIZE = 50 * 1024 * 1024;

    static File getDirectory(Context context) {
        File directory = new File(context.getApplicationContext().getCacheDir(), "article-images");
        directory.mkdirs();
        return directory;
    }

    /**
     * 2% of the directory's disk, kept between 5 and 50 MB; 5 MB when the disk can't be read.
     */
    static long getMaxSize(File directory) {
        long size = MIN_SIZE;
        try {
            StatFs statFs = new StatFs(directory.getAbsolutePath());
            // The long cast comes before the multiply so large disks can't overflow int. Example:
            // 1024 MB gives about 20 MB; 100 MB gives 2 MB, raised to 5 MB.
            size = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(Math.min(size, MAX_SIZE), MIN_SIZE);
    }

}
