/*
 * Action bound to an ImageView, enqueued by ImageRequest.into(ImageView) after a memory miss. The
 * loader later calls complete with the bitmap, or showError. Both first fetch the target and do
 * nothing when getTarget returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded bitmap, or the error drawable, into an ImageView.
 */
final class ImageViewAction extends Action<ImageView> {

    ImageViewAction(ArticleImageLoader loader, ImageView imageView, ImageRequest data, String key, int errorResId) {
        // Target sizes of 0 and no errorDrawable, so only errorResId decides what showError shows.
        super(loader, imageView, data, 0, 0, errorResId, null, key, null, false);
    }

    @Override
    void complete(Bitmap result, ImageResponseInfo responseInfo) {
        ImageView imageView = getTarget();
        if (imageView != null) {
            imageView.setImageBitmap(result);
        }
    }

    @Override
    void showError() {
        ImageView imageView = getTarget();
        if (imageView != null) {
            // With no error drawable set the view is cleared.
            imageView.setImageDrawable(errorResId != 0 ? loader.context.getResources().getDrawable(errorResId) : errorDrawable);
        }
    }
}
