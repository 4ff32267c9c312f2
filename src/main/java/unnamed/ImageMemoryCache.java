/*
 * Bitmap LruCache whose budget counts bytes, not entries, so maxBytes bounds the pixel memory
 * held.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

/**
 * Bitmaps by key, measured in bytes; the least recently used go first.
 */
class ImageMemoryCache extends LruCache<String, Bitmap> {

    ImageMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return BitmapByteCountHelper.byteCount(bitmap);
        }
        // Before API 12 the size is row bytes times height; for example, 100 rows of 400 bytes
        // count as 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
