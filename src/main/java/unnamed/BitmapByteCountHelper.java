/*
 * Returns a bitmap's size in bytes through getByteCount, which needs API level 12 or later.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
class BitmapByteCountHelper {

    static int byteCount(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

}
