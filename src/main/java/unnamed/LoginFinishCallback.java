/*
 * Ends the login once push registration reports back, whether it succeeded or failed, by closing
 * the progress dialog and finishing with RESULT_OK.
 */
package unnamed;

import android.app.Activity;

import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

public class LoginFinishCallback implements RegistrationCallback {
	final LoginActivity activity;
	public LoginFinishCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRegistrationComplete() {
		LoginActivity.dismissProgress(activity);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
