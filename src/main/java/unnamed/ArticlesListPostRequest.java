/*
 * Form POST for a page of articles; parse wraps the whole JSON object in a PostListResponse, and
 * FormPostRequest turns any JSONException from it into a ParseError.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer {"posts": [article, ...], "count": n, "pages": n}. userArticles adds the stored User's
 * credentials, for the user's own articles.
 */
public class ArticlesListPostRequest extends FormPostRequest<PostListResponse> {

    public ArticlesListPostRequest(String url, Map<String, String> params, boolean userArticles, Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {
        // userArticles is passed on as FormPostRequest's credentials flag, which decides whether
        // email and password join the form.
        super(url, params, userArticles, listener, errorListener);
    }

    @Override
    protected PostListResponse parse(JSONObject json) throws JSONException {
        return new PostListResponse(json);
    }
}
