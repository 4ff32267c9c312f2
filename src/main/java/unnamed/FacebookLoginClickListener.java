/*
 * Click handler on the login screen that starts the Facebook login flow through the SDK's
 * LoginManager singleton.
 */
package unnamed;

import android.view.View;

import com.facebook.login.LoginManager;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

import java.util.Arrays;

public class FacebookLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public FacebookLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The profile needs the e-mail address, so it is asked for beside the public profile. The
     * answer reaches the activity's FacebookLoginCallback.
     */
    @Override
    public void onClick(View view) {
        // The activity is passed so that the SDK can start its login screen from it.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
}
