/*
 * Takes the Facebook Graph profile answer and either passes the user's name, email, id and picture
 * address to LoginActivity.loginUser or, on any failure, closes the progress and shows the
 * Facebook error dialog.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

import org.json.JSONObject;

public class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
	final LoginActivity activity;
	public FacebookGraphCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompleted(JSONObject response, GraphResponse graphResponse) {
		// Starts true when the Graph call failed or returned no object, and turns true below if
		// id, email or name is missing or empty.
		boolean error = graphResponse.getError() != null || response == null;
		if (graphResponse.getError() == null && response != null) {
			String id = response.optString("id");
			String email = response.optString("email");
			String fullName = response.optString("name");
			if (TextUtils.isEmpty(id) || TextUtils.isEmpty(email) || TextUtils.isEmpty(fullName))
				error = true;
			else {
				// The large picture address is built from the id alone.
				String photoUrl = "https://graph.facebook.com/" + id + "/picture?type=large";
				LoginActivity.loginUser(activity, fullName, email, id, photoUrl);
			}
		}
		if (error) {
			LoginActivity.dismissProgress(activity);
			DialogFactory.createErrorDialog(activity, activity.getString(R.string.dialog_facebook_error)).show();
		}
	}
}
