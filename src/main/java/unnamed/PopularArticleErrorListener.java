/*
 * Error handler for the add-popular-article request sent from ArticleActivity; it only writes the
 * Volley error to the debug log, so a failure changes nothing the user sees.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * Listener for all failed add popular article request
 */
public class PopularArticleErrorListener implements Response.ErrorListener {
    final ArticleActivity activity;

    public PopularArticleErrorListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.debug("ArticleActivity", "add popular article onErrorResponse: " + error);
    }
}
