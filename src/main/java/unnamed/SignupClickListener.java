/*
 * The sign-up button starts the same login attempt as the keyboard Done action.
 */
package unnamed;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
	final LoginDialogFragment dialog;
	SignupClickListener(LoginDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.attemptLogin();
	}
}
