/*
 * Receives the outcome of loading ArticleActivity's header image and fills the activity's article
 * image view. Placeholder and error drawables are shown centered without cropping. A loaded bitmap
 * is center-cropped and also used to colour the bottom bar and the expanded toolbar title.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * Callback used on ImageView's
 */
public class ArticleHeaderImageCallback implements ImageTarget {
    final ArticleActivity activity;

    public ArticleHeaderImageCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageResponseInfo info) {
        ArticleActivity.getArticleImage(activity).setScaleType(ImageView.ScaleType.CENTER_CROP);
        ArticleActivity.getArticleImage(activity).setImageBitmap(bitmap);

        // Palette generation runs synchronously on the bitmap, inside this callback.
        Palette palette = Palette.from(bitmap).generate();
        Palette.Swatch swatch = palette.getVibrantSwatch();

        // Without a vibrant swatch, the bottom bar falls back to the list's default background
        // colour and the expanded title colour is left unchanged.
        if (swatch != null) {
            ArticleActivity.getBottomBar(activity).setBackgroundColor(swatch.getRgb());
            // An alpha of 190 out of 255 keeps the swatch-coloured bar about three quarters
            // opaque.
            ArticleActivity.getBottomBar(activity).getBackground().setAlpha(190);
            ArticleActivity.getCollapsingToolbar(activity).setExpandedTitleColor(swatch.getTitleTextColor());
        } else {
            ArticleActivity.getBottomBar(activity).setBackgroundColor(activity.getResources().getColor(com.fenvalin.letsplaydiy.R.color.article_list_bottom_bar_background));
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        ArticleActivity.getArticleImage(activity).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ArticleActivity.getArticleImage(activity).setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        ArticleActivity.getArticleImage(activity).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ArticleActivity.getArticleImage(activity).setImageDrawable(placeHolderDrawable);
    }
}
