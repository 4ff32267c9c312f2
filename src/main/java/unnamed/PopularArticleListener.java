/*
 * Success handler for the add-popular-article request from ArticleActivity; onResponse hands the
 * JSON reply to logAddPopularResponse, which writes it to the debug log and updates no UI.
 */
package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

import org.json.JSONObject;

/**
 * Listener for add popular article request
 */
public class PopularArticleListener implements Response.Listener<JSONObject> {
    final ArticleActivity activity;

    public PopularArticleListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        logAddPopularResponse(response);
    }

    public void logAddPopularResponse(JSONObject response) {
        AppLogger.debug("ArticleActivity", "add popular article onResponse: " + response);
    }
}
