/*
 * Form POST for a single article, sent without the stored credentials; FormPostRequest builds the
 * body, decodes the JSON answer and calls parse to build the ArticleModel.
 */
package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer {"post": article}, read by ArticleModel's JSON constructor.
 */
public class ArticlePostRequest extends FormPostRequest<ArticleModel> {

    public ArticlePostRequest(String url, Map<String, String> params, Response.Listener<ArticleModel> listener, Response.ErrorListener errorListener) {
        super(url, params, false, listener, errorListener);
    }

    @Override
    protected ArticleModel parse(JSONObject json) throws JSONException {
        // A missing or non-object "post" throws JSONException, which FormPostRequest turns into a
        // ParseError.
        return new ArticleModel(json.getJSONObject("post"));
    }
}
