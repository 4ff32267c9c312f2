/*
 * Base of one image load. ArticleImageLoader records the newest Action of each target, downloads
 * into result on a loader thread, and on the main thread calls complete with the bitmap or
 * showError when result is null. Subclasses decide how the bitmap or the error reaches their kind
 * of target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * One load for one target. The target is held weakly, so getTarget() returns null once it is
 * gone; the loader keeps its result in result until delivery on the main thread.
 */
abstract class Action<T> {

    final ArticleImageLoader loader;
    final WeakReference<T> target;
    final ImageRequest request;
    final int errorResId;
    final Drawable errorDrawable;
    /**
     * The memory cache key under which the loader stores the decoded bitmap.
     */
    final String key;

    /**
     * Set on the loader thread; null when the load failed.
     */
    Bitmap result;

    /**
     * The loader always looks in memory and downloads, so the memory and network policies, the
     * tag and noFade are not kept.
     */
    Action(ArticleImageLoader loader, T target, ImageRequest request, int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.loader = loader;
        // Only this wrapper holds the target, so a target dropped elsewhere can be collected while
        // its load runs. The loader then finds getTarget() null and delivers nothing.
        this.target = new WeakReference<>(target);
        this.request = request;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
    }

    abstract void complete(Bitmap result, ImageResponseInfo responseInfo);

    abstract void showError();

    T getTarget() {
        return target.get();
    }

}
