/*
 * Runs when the server answers a logout. It clears the local user and tells the activity the user
 * changed. It moves back to the first item when item 3 was selected, and then closes the
 * activity's progress dialog.
 */
package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.model.User;

import org.json.JSONObject;

public class LogoutResponseListener implements Response.Listener<JSONObject> {
    final NavigationDrawerActivity activity;

    public LogoutResponseListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        onLogoutResponse(jsonObject);
    }

    public void onLogoutResponse(JSONObject response) {
        AppLogger.debug("NavigationActivity", "logout onResponse: " + response);
        // The user is cleared before onUserChanged, so the activity sees the logged-out state when
        // it reacts.
        User.getInstance().clear();
        activity.onUserChanged();
        // Leave the "my articles" item after logging out and go back to the first item
        if (NavigationDrawerActivity.getCurrentItem(activity) == 3) {
            NavigationDrawerActivity.invokeSelectItem(activity, 0);
        }
        NavigationDrawerActivity.getProgressDialog(activity).dismiss();
    }
}
