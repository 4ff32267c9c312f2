/*
 * Base for the app's Volley form requests; a subclass supplies only parse. This class builds the
 * POST body from the given params and decodes the answer bytes with the response charset, or UTF-8
 * when none is given. It passes the JSON object to parse and hands the result to the listener on
 * success. Parse failures become Volley ParseErrors, delivered to the error listener instead.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fenvalin.letsplaydiy.model.User;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs the params as a form (Volley's default body for getParams) and reads a JSON object answer,
 * which parse turns into the request's result. With credentials the stored User's e-mail and
 * password go along as the form fields email and password.
 */
public abstract class FormPostRequest<T> extends Request<T> {

    private final Map<String, String> params;
    private final boolean credentials;
    private final Response.Listener<T> listener;

    protected FormPostRequest(String url, Map<String, String> params, boolean credentials, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.credentials = credentials;
        this.listener = listener;
    }

    /**
     * The credentials are read when the request is sent, so they are those stored at that time.
     */
    @Override
    protected Map<String, String> getParams() {
        // The params are copied on each call, so adding credentials never changes the caller's
        // map.
        Map<String, String> form = new HashMap<>(params);
        if (credentials) {
            User user = User.getInstance();
            // The stored username is sent as the email field.
            form.put("email", user.getUsername());
            form.put("password", user.getPassword());
        }
        return form;
    }

    /**
     * An answer that is not a JSON object, or lacks the fields parse reads, is a ParseError.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Example: a Content-Type of application/json; charset=ISO-8859-1 decodes with that
            // charset; with no charset, UTF-8 is used.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // The parsed headers let Volley's cache store this answer as far as the server's cache
            // headers allow.
            return Response.success(parse(new JSONObject(json)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    protected abstract T parse(JSONObject json) throws JSONException;

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
