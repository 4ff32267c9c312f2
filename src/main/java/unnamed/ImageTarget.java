/*
 * Callbacks an image load reports to: a placeholder while preparing, then either the bitmap or an
 * error drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageTarget {

    void onBitmapLoaded(Bitmap bitmap, ImageResponseInfo responseInfo);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
