/*
 * Click handler on the login screen. Each click creates a fresh LoginDialogFragment and shows it
 * through the activity's support fragment manager under the tag login_dialog.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

public class EmailLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public EmailLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the e-mail and password dialog over the screen.
     */
    @Override
    public void onClick(View view) {
        new LoginDialogFragment().show(activity.getSupportFragmentManager(), "login_dialog");
    }
}
