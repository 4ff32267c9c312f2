/*
 * Volley error listener for an article save on ArticleActivity: it closes the activity's progress
 * dialog if the screen is still resumed, then logs the failure.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

public class ArticleSaveErrorListener implements Response.ErrorListener {

    /**
     * The activity whose lifecycle state and progress dialog are checked; it is held for the
     * listener's life.
     */
    final ArticleActivity activity;

    public ArticleSaveErrorListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is touched only while the activity is alive and the dialog exists and is
        // showing.
        if (activity.isActivityResumed()) {
            if (ArticleActivity.getProgressDialog(activity) != null && ArticleActivity.getProgressDialog(activity).isShowing()) {
                ArticleActivity.getProgressDialog(activity).dismiss();
            }
        }
        // The error is logged in every case, even when no dialog was dismissed.
        AppLogger.debug("ArticleActivity", "login onErrorResponse: " + error);
    }

}
