/*
 * Handles a successful save-article reply from a Volley JSON request: it logs the response, closes
 * the activity's progress dialog and shows a long toast confirming the save.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

import org.json.JSONObject;

public class SaveResponseListener implements Response.Listener<JSONObject> {

    final ArticleActivity activity;

    public SaveResponseListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleSaveResponse(response);
    }

    public void handleSaveResponse(JSONObject response) {
        AppLogger.debug("ArticleActivity", "save user article onResponse: " + response);
        // The activity's progress dialog is dismissed without any check, so it must already exist
        // when the reply arrives.
        ArticleActivity.getProgressDialog(activity).dismiss();
        Toast.makeText(activity.getApplicationContext(), "Article saved!", Toast.LENGTH_LONG).show();
    }

}
