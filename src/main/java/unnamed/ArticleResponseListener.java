/*
 * Handles a fetched ArticleModel for ArticleActivity: while the activity is resumed, it stores the
 * article, binds it to the views, builds the body and closes the progress dialog if that dialog is
 * showing.
 */
package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;

/**
 * Listener class for successful get article requests
 */
public class ArticleResponseListener implements Response.Listener<ArticleModel> {
    final ArticleActivity activity;

    public ArticleResponseListener(ArticleActivity articleActivity) {
        this.activity = articleActivity;
    }

    @Override
    public void onResponse(ArticleModel response) {
        handleArticle(response);
    }

    public void handleArticle(ArticleModel articleModel) {
        // A response that arrives while the activity is not resumed is dropped: nothing is stored
        // or bound, and the spinner is not dismissed here.
        if (activity.isActivityResumed()) {
            AppLogger.debug("ArticleActivity", "getArticle onResponse: " + articleModel);
            ArticleActivity.setArticle(activity, articleModel);
            ArticleActivity.bindArticle(activity);
            activity.buildArticleBody();
            // hide waiting spinner
            if (ArticleActivity.getProgressDialog(activity) != null && ArticleActivity.getProgressDialog(activity).isShowing()) {
                ArticleActivity.getProgressDialog(activity).dismiss();
            }
        }
    }
}
