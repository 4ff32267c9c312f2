/*
 * Request whose credentials flag is fixed to true, so the current User's email and password are
 * sent each time; parse hands the whole JSON object to FavouritesListResponse.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the user's favourites: a form POST with the stored User's credentials, answer
 * {"favourites": [{"id": n, "name": s, "type": "category" or "tag"}, ...]}.
 */
public class FavouriteListGetRequest extends FormPostRequest<FavouritesListResponse> {

    public FavouriteListGetRequest(String url, Map<String, String> params, Response.Listener<FavouritesListResponse> listener, Response.ErrorListener errorListener) {
        super(url, params, true, listener, errorListener);
    }

    @Override
    protected FavouritesListResponse parse(JSONObject json) throws JSONException {
        // A missing id, name or type in any entry throws, which becomes a ParseError.
        return new FavouritesListResponse(json);
    }
}
