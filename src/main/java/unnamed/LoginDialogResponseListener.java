/*
 * Finishes a successful email login: tracks it, saves the returned user, starts push registration
 * through LoginActivity, closes the dialog and ends the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

import org.json.JSONObject;

class LoginDialogResponseListener implements Response.Listener<JSONObject> {
	final LoginDialogFragment dialog;

	LoginDialogResponseListener(LoginDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResponse(JSONObject response) {
		onLoginDialogResponse(response);
	}

	public void onLoginDialogResponse(JSONObject user) {
		ArticleAnalytics.trackToggle("email", true);
		AppLogger.debug("LoginDialogFragment", "login onResponse: " + user);
		dialog.saveUser(user);
		((LoginActivity) dialog.getActivity()).register();
		dialog.hideProgress();
		// This runs in a network callback that may arrive after the activity saved its state,
		// which a plain dismiss would not allow.
		dialog.dismissAllowingStateLoss();
		dialog.requestMessageText.setVisibility(View.GONE);
		dialog.getActivity().setResult(Activity.RESULT_OK);
		dialog.getActivity().finish();
	}
}
