/*
 * Click handler that passes the activity it was built with to
 * NavigationDrawerActivity.invokeLogout.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class LogoutClickListener implements View.OnClickListener {
    /**
     * Held for as long as the listener stays attached to its view.
     */
    final NavigationDrawerActivity activity;

    public LogoutClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click starts the activity's logout.
        NavigationDrawerActivity.invokeLogout(activity);
    }
}
