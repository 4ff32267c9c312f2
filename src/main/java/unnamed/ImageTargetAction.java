/*
 * Delivers an image load's outcome to an ImageTarget. complete passes on the loaded bitmap with
 * its response info, and showError reports failure with an error drawable. Both skip the callback
 * when getTarget returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class ImageTargetAction extends Action<ImageTarget> {

    ImageTargetAction(ArticleImageLoader loader, ImageTarget target, ImageRequest request, int memoryPolicy, int networkPolicy, Drawable errorDrawable, String key, Object tag, int errorResId) {
        // The arguments are passed on in a different order, with errorResId ahead of errorDrawable
        // and false as the last flag.
        super(loader, target, request, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, false);
    }

    @Override
    void complete(Bitmap result, ImageResponseInfo responseInfo) {
        if (result == null) {
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }
        ImageTarget target = getTarget();
        if (target != null) {
            target.onBitmapLoaded(result, responseInfo);
            // Checked after the callback returns, so a target that recycles the bitmap inside
            // onBitmapLoaded fails at once with this exception.
            if (result.isRecycled()) {
                throw new IllegalStateException("Target callback must not recycle bitmap!");
            }
        }
    }

    @Override
    void showError() {
        ImageTarget target = getTarget();
        if (target != null) {
            // A nonzero resource id takes precedence over errorDrawable, and it is loaded from the
            // loader's context resources on each failure.
            if (errorResId != 0) {
                target.onBitmapFailed(loader.context.getResources().getDrawable(errorResId));
            } else {
                target.onBitmapFailed(errorDrawable);
            }
        }
    }
}
