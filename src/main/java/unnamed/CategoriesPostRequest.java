/*
 * Form POST for the category index, sent without credentials; FormPostRequest decodes the answer
 * and calls parse, which hands the whole object to CategoriesResponse.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer {"categories": [category, ...]}.
 */
public class CategoriesPostRequest extends FormPostRequest<CategoriesResponse> {

    public CategoriesPostRequest(String url, Map<String, String> params, Response.Listener<CategoriesResponse> listener, Response.ErrorListener errorListener) {
        super(url, params, false, listener, errorListener);
    }

    @Override
    protected CategoriesResponse parse(JSONObject json) throws JSONException {
        return new CategoriesResponse(json);
    }
}
