/*
 * Lets the keyboard's Done action on the password field start a login; other actions return false
 * so their default handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final LoginDialogFragment dialog;
	PasswordEditorActionListener(LoginDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			dialog.attemptLogin();
			handled = true;
		}
		return handled;
	}
}
