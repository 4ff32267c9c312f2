/*
 * Receives Volley failures for the articles-by-category request and only writes the error message
 * to the debug log under the NavigationDrawerActivity tag, so nothing on screen changes when the
 * request fails.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class ArticlesByCategoryErrorListener implements Response.ErrorListener {
    final NavigationDrawerActivity activity;

    public ArticlesByCategoryErrorListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("NavigationActivity", "startArticlesByCategoryRequest -> onErrorResponse " + error.getMessage());
    }
}
