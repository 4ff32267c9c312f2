/*
 * Opens an image screen when an article image is tapped, passes the image URL on as the
 * "article_image" extra, and records an analytics event with the current article's title.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.activity.article.ArticleImageActivity;

public class ArticleImageClickListener implements View.OnClickListener {

    final ArticleActivity activity;

    public ArticleImageClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag on the tapped view must hold the URL as a String, or this cast throws
        // ClassCastException.
        String imageUrl = (String)view.getTag();
        Intent intent = new Intent(activity, ArticleImageActivity.class);
        intent.putExtra("article_image", imageUrl);

        ArticleAnalytics.trackArticleImage(ArticleActivity.getArticle(activity).getTitle());

        // Scene transitions need Lollipop or later, so older devices start the screen without the
        // animation options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

}
