/*
 * Per-row image target owned by each ArticleViewHolder. It shows placeholder or error drawables
 * centered. On success it center-crops the bitmap and tints the row's bottom bar, title and save
 * button, either from the bitmap's vibrant swatch or from the default list colours.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.fenvalin.letsplaydiy.R;

class ArticleItemImageCallback implements ImageTarget {
    final ArticleViewHolder holder;

    ArticleItemImageCallback(ArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageResponseInfo info) {
        // check if we can set bitmap on view
        if (holder.fragment.isViewReady()) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setImageBitmap(bitmap);

            Palette palette = Palette.from(bitmap).generate();
            Palette.Swatch swatch = palette.getVibrantSwatch();

            if (swatch != null) {
                holder.bottomBar.setBackgroundColor(swatch.getRgb());
                // An alpha of 190 out of 255 leaves the swatch background about three quarters
                // opaque.
                holder.bottomBar.getBackground().setAlpha(190);
                holder.titleView.setTextColor(swatch.getTitleTextColor());
                holder.saveButton.setTextColor(swatch.getTitleTextColor());
            } else {
                // All three colours are reset because holders are recycled; without this, a row
                // would keep the previous article's swatch colours.
                holder.bottomBar.setBackgroundColor(holder.fragment.getResources().getColor(R.color.article_list_bottom_bar_background));
                holder.titleView.setTextColor(holder.fragment.getResources().getColor(R.color.article_list_bottom_bar_text));
                holder.saveButton.setTextColor(holder.fragment.getResources().getColor(R.color.article_list_bottom_bar_text));
            }

        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.imageView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.imageView.setImageDrawable(placeHolderDrawable);
    }
}
