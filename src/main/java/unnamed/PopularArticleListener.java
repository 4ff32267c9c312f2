package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

import org.json.JSONObject;

/**
 * Listener for add popular article request
 */
public class PopularArticleListener implements Response.Listener {
    final ArticleActivity activity;

    public PopularArticleListener(ArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * Volley passes an untyped Object here; anything other than a JSONObject fails the cast with
     * ClassCastException.
     */
    @Override
    public void onResponse(Object o) {
        logAddPopularResponse((JSONObject) o);
    }

    /**
     * Only logs; the response does not change activity state.
     */
    public void logAddPopularResponse(JSONObject response) {
        AppLogger.debug("ArticleActivity", "add popular article onResponse: " + response);
    }
}
