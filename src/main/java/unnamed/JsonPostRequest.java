/*
 * Form POST whose parse step returns the JSON unchanged, so the listener receives the raw object.
 * FormPostRequest does the posting; this class adds only the parse step and a priority.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * Form POST whose answer is handed over as the JSON object itself.
 */
public class JsonPostRequest extends FormPostRequest<JSONObject> {

    /**
     * Stays NORMAL unless the five-argument public constructor sets it. Volley's queue reads it
     * through getPriority to order requests.
     */
    private Priority priority = Priority.NORMAL;

    public JsonPostRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, params, false, listener, errorListener);
    }

    public JsonPostRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Priority priority) {
        this(url, params, listener, errorListener);
        this.priority = priority;
    }

    /**
     * Package-private form that passes the credentials flag through. The public constructors
     * always send false.
     */
    JsonPostRequest(String url, Map<String, String> params, boolean credentials, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, params, credentials, listener, errorListener);
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    protected JSONObject parse(JSONObject json) {
        return json;
    }
}
