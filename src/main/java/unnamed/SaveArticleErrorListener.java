/*
 * Failure handler for the save-article request started by saveArticle: it closes the progress
 * dialog that call opened, shows a long toast covering both already-saved and unsavable articles,
 * and logs the Volley error.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveArticleErrorListener implements Response.ErrorListener {
    final ArticleListBaseFragment fragment;

    SaveArticleErrorListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // hide indeterminate progress dialog
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "Article is already saved or cannot be saved, sorry", Toast.LENGTH_LONG).show();
        AppLogger.debug("ArticleListBaseFragment", "login onErrorResponse: " + error);
    }
}
