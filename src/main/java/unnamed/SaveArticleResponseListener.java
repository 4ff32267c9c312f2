/*
 * Success handler for the save-article request: onResponse passes the JSON reply to onSaveSuccess,
 * which logs it, dismisses the progress dialog that saveArticle opened and shows a confirmation
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class SaveArticleResponseListener implements Response.Listener<JSONObject> {
    final ArticleListBaseFragment fragment;

    SaveArticleResponseListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        onSaveSuccess(response);
    }

    /**
     * The response body is only logged; success is taken from Volley calling this listener.
     */
    public void onSaveSuccess(JSONObject response) {
        AppLogger.debug("ArticleListBaseFragment", "save user article onResponse: " + response);
        // dismiss progress dialog
        fragment.progressDialog.dismiss();
        // show user success toast
        Toast.makeText(fragment.getActivity(), "Article saved!", Toast.LENGTH_LONG).show();
    }
}
