/*
 * Reads the heap limit in megabytes given to apps that ask for a large heap, available from API
 * level 11.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class LargeMemoryHelper {

    static int largeMemoryClass(ActivityManager activityManager) {
        return activityManager.getLargeMemoryClass();
    }
}
