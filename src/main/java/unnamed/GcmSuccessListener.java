/*
 * Handles the backend accepting the push registration id by logging the answer and signalling
 * completion; the answer's content is never checked.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

import org.json.JSONObject;

public class GcmSuccessListener implements Response.Listener<JSONObject> {
	final LoginActivity activity;
	final RegistrationCallback callback;
	public GcmSuccessListener(LoginActivity activity, RegistrationCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public void onResponse(JSONObject response) {
		onRegistrationSent(response);
	}
	public void onRegistrationSent(JSONObject response) {
		Log.d("LoginActivity", "sendGCMRegistrationIdToBackend - > onResponse" + response);
		// With a null callback nothing is notified.
		if (callback != null) callback.onRegistrationComplete();
	}
}
