/*
 * Reacts to the Facebook login result: success is tracked and leads to fetching the profile, an
 * error is tracked, logged and shown as a dialog, and a cancel does nothing.
 */
package unnamed;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
	final LoginActivity activity;
	public FacebookLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override public void onSuccess(LoginResult loginResult) {
		onFacebookSuccess(loginResult);
	}
	/**
	 * A cancelled login is neither tracked nor reported.
	 */
	@Override public void onCancel() {}
	@Override public void onError(FacebookException exception) {
		ArticleAnalytics.trackToggle("facebook", false);
		// The null check keeps the log call from dereferencing a missing exception.
		Log.d("LoginActivity", exception == null ? "onError, exception null" : exception.getMessage());
		DialogFactory.createErrorDialog(activity, activity.getString(R.string.dialog_facebook_error)).show();
	}
	public void onFacebookSuccess(LoginResult loginResult) {
		ArticleAnalytics.trackToggle("facebook", true);
		LoginActivity.fetchFacebookProfileFor(activity);
	}
}
