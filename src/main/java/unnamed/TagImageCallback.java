/*
 * Receives the image loader's callbacks for one grid cell and puts the result into the holder's
 * photo view. A loaded photo is center-cropped, and only while the fragment reports it is ready
 * for tags. Placeholder and error drawables use CENTER_INSIDE, so they are never scaled up, and
 * they are applied whatever the fragment's state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

class TagImageCallback implements ImageTarget {
    final CategoryTagGridViewHolder holder;

    TagImageCallback(CategoryTagGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageResponseInfo imageResponseInfo) {
        // A bitmap that arrives after the fragment stops being ready is dropped, so the
        // placeholder stays in view.
        if (CategoriesTagsListFragment.isReadyForTags(holder.fragment)) {
            holder.photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.photoImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        holder.photoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.photoImageView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        holder.photoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.photoImageView.setImageDrawable(placeHolderDrawable);
    }

}
