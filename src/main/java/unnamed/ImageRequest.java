/*
 * Builds one image load step by step: placeholder and error store resource ids, and into(...) then
 * looks the URL's key up in the loader's memory cache. A hit is delivered at once and nothing is
 * queued. A miss shows the placeholder and enqueues an action that carries the key and errorResId,
 * and the loader finishes that action later. Call placeholder and error before into, because into
 * reads the ids at the moment it runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One image to load, as built by ArticleImageLoader.load(url): its URL and the drawables shown
 * while it loads and when it fails.
 */
public class ImageRequest {

    final ArticleImageLoader loader;
    final String url;
    /**
     * 0 means no placeholder was set, and getPlaceholder then returns null.
     */
    private int placeholderResId;
    /**
     * Copied into the queued action when into runs, so calling error after into has no effect on
     * that load.
     */
    private int errorResId;

    ImageRequest(ArticleImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public ImageRequest placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public ImageRequest error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * An image in memory goes to the target at once; otherwise the target gets the placeholder
     * now and the bitmap or the error drawable later.
     */
    public void into(ImageTarget target) {
        String key = ArticleImageLoader.createKey(url);
        Bitmap bitmap = loader.getFromMemory(key);
        if (bitmap != null) {
            // Even on a memory hit the loader is told to cancel its work for this target before
            // the bitmap is handed over, and no action is queued.
            loader.cancel(target);
            target.onBitmapLoaded(bitmap, ImageResponseInfo.MEMORY);
            return;
        }
        // The placeholder goes in before the action is enqueued, so it can never land on top of a
        // result that arrives quickly.
        target.onPrepareLoad(getPlaceholder());
        loader.enqueue(new ImageTargetAction(loader, target, this, 0, 0, null, key, null, errorResId));
    }

    /**
     * As into(ImageTarget) for a view: the placeholder (none when unset), then the bitmap or the
     * error drawable.
     */
    public void into(ImageView imageView) {
        String key = ArticleImageLoader.createKey(url);
        Bitmap bitmap = loader.getFromMemory(key);
        if (bitmap != null) {
            loader.cancel(imageView);
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageDrawable(getPlaceholder());
        loader.enqueue(new ImageViewAction(loader, imageView, this, key, errorResId));
    }

    private Drawable getPlaceholder() {
        // With the id left at 0 no resource lookup happens; a null drawable is passed on instead.
        return placeholderResId != 0 ? loader.context.getResources().getDrawable(placeholderResId) : null;
    }

}
