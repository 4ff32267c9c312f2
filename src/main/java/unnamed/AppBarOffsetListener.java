/*
 * Fades ArticleActivity's title and bottom bar in step with its app bar's collapse.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * OnOffsetChangedListener for ArticleActivity app bar layout
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final ArticleActivity activity;

    public AppBarOffsetListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The offset runs from zero down to minus the scroll range, so the ratio goes from 0 when
        // expanded to 1 when collapsed; for example, offset -150 over a range of 300 gives 0.5.
        float fadeOutFactor = ((float) Math.abs(verticalOffset)) / totalScrollRange;

        ArticleActivity.setTitleAlpha(activity, fadeOutFactor);
        ArticleActivity.setBottomBarAlpha(activity, fadeOutFactor);
    }
}
