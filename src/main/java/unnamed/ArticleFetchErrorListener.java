/*
 * Volley error callback for ArticleActivity's requests. It hides the activity's progress dialog
 * when it can and logs the error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * Listener for ArticleActivity failed requests
 */
public class ArticleFetchErrorListener implements Response.ErrorListener {
    final ArticleActivity activity;

    public ArticleFetchErrorListener(ArticleActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is dismissed only while resumed, present and showing; the error is logged in
     * every case.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // hide indeterminate progress dialog
        if (activity.isActivityResumed() && ArticleActivity.getProgressDialog(activity) != null && ArticleActivity.getProgressDialog(activity).isShowing()) {
            // Reached only while the activity is resumed, so the dialog of a paused or finished
            // activity is left alone.
            ArticleActivity.getProgressDialog(activity).dismiss();
        }
        AppLogger.debug("ArticleActivity", "login onErrorResponse: " + error);
    }
}
