/*
 * Acts on the index reported to this RateAppListener: choice 0 just closes the article, and any
 * other index navigates to the home screen.
 */
package unnamed;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * Listener for ArticleActivity exit actions
 */
public class ArticleExitChoiceListener implements RateAppListener {

    final ArticleActivity activity;

    public ArticleExitChoiceListener(ArticleActivity articleActivity) {
        activity = articleActivity;
    }

    @Override
    public void onResult(int choiceIndex) {

        if (choiceIndex == 0) {
            activity.finish();
        } else {
            NavigationHelper.navigateHome(activity);
        }
    }
}
