/*
 * Thin subclass that fixes JsonPostRequest's credentials flag to true; the URL, form params and
 * both listeners pass through unchanged.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * JsonPostRequest that adds the stored User's email and password to the form itself.
 */
public class AuthenticatedJsonPostRequest extends JsonPostRequest {

    public AuthenticatedJsonPostRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, params, true, listener, errorListener);
    }
}
