/*
 * Handles a failed email login: tracks it, closes the progress window and shows the best message
 * at hand in the dialog.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDialogErrorListener implements Response.ErrorListener {
	final LoginDialogFragment dialog;
	LoginDialogErrorListener(LoginDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override public void onErrorResponse(VolleyError error) {
		ArticleAnalytics.trackToggle("email", false);
		dialog.hideProgress();
		// Volley's own message is the fallback when no server body came back.
		String message = error.getMessage();
		// A refusal's text is in the server's answer, as {"status":"error","error":text}.
		if (error.networkResponse != null && error.networkResponse.data != null) {
			message = new String(error.networkResponse.data);
			try {
				// If the body is not JSON or has no "error" key, the raw body text is shown.
				message = new JSONObject(message).optString("error", message);
			} catch (JSONException ignored) {
			}
		}
		dialog.requestMessageText.setText(message);
		dialog.requestMessageText.setVisibility(View.VISIBLE);
		AppLogger.debug("LoginDialogFragment", "login onErrorResponse: " + error);
	}
}
