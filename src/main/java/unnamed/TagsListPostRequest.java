/*
 * Form POST sent without credentials; its JSON answer becomes a TagListResponse. A JSONException
 * thrown by the constructor passes out of parse.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer {"tags": [tag, ...]}.
 */
public class TagsListPostRequest extends FormPostRequest<TagListResponse> {

    public TagsListPostRequest(String url, Map<String, String> params, Response.Listener<TagListResponse> listener, Response.ErrorListener errorListener) {
        super(url, params, false, listener, errorListener);
    }

    @Override
    protected TagListResponse parse(JSONObject json) throws JSONException {
        return new TagListResponse(json);
    }
}
