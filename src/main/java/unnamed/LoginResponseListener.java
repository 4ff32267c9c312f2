/*
 * Handles the backend's answer to a social login. The profile values gathered before the request
 * are kept here and passed with the answer to storeUserFrom; if that succeeds push registration
 * starts, otherwise the progress closes and a login error dialog appears.
 */
package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener<JSONObject> {
	final LoginActivity activity;
	final String name;
	final String email;
	final String id;
	final String photoUrl;
	public LoginResponseListener(LoginActivity activity, String name, String email, String id, String photoUrl) {
		this.activity = activity;
		this.name = name;
		this.email = email;
		this.id = id;
		this.photoUrl = photoUrl;
	}
	@Override
	public void onResponse(JSONObject response) {
		onLoginResponse(response);
	}
	public void onLoginResponse(JSONObject loggedUser) {
		AppLogger.debug("LoginActivity", "login onResponse: " + loggedUser);
		if (LoginActivity.storeUserFrom(activity, loggedUser, name, email, id, photoUrl))
			activity.register();
		else {
			LoginActivity.dismissProgress(activity);
			DialogFactory.createErrorDialog(activity, activity.getString(R.string.dialog_login_error)).show();
		}
	}
}
