/*
 * Volley error callback that first hides the LoginActivity's progress through its static
 * dismissProgress, then logs the error under the tag LoginActivity.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

public class SocialLoginErrorListener implements Response.ErrorListener{
	final LoginActivity activity;
	public SocialLoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		LoginActivity.dismissProgress(activity);
		AppLogger.debug("LoginActivity", "login onErrorResponse: " + error);
	}
}
