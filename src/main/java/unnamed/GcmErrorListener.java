/*
 * When sending the push registration id to the backend fails, logs the error and still reports
 * completion, so the login flow carries on.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

public class GcmErrorListener implements Response.ErrorListener {
	final LoginActivity activity;
	final RegistrationCallback callback;
	public GcmErrorListener(LoginActivity activity, RegistrationCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("LoginActivity", "sendGCMRegistrationIdToBackend - > onErrorResponse" + error.toString());
		// With a null callback nothing follows the failure.
		if(callback != null) callback.onRegistrationComplete();
	}
}
