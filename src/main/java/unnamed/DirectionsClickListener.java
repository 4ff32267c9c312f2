/*
 * Click handler for the article screen's directions control; each click asks ArticleActivity to
 * open the article's directions URL.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * View.OnClickListener that opens the link provided by ArticleActivity
 */
public class DirectionsClickListener implements View.OnClickListener {
    /**
     * The screen whose directions URL and link opener are used; it is held for the listener's
     * life.
     */
    final ArticleActivity activity;

    public DirectionsClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the activity's directions URL through its static accessors; the clicked view is
        // not used.
        ArticleActivity.openLink(activity, ArticleActivity.getDirectionsUrl(activity));
    }
}
