/*
 * Opens LoginActivity from the drawer activity with request code 2. This code differs from the
 * code 3 used by DrawerIconClickListener, so the activity can tell which click started the login
 * when the result returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;

public class OpenLoginClickListener implements View.OnClickListener {
    final NavigationDrawerActivity activity;

    public OpenLoginClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 2);
    }
}
