/*
 * Volley error callback built with a NavigationDrawerActivity. It passes the error's text to
 * AppLogger under the tag NavigationActivity.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class LogoutErrorListener implements Response.ErrorListener {
    final NavigationDrawerActivity activity;

    public LogoutErrorListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are only logged; the user object and the activity are left unchanged.
        AppLogger.debug("NavigationActivity", "login onErrorResponse: " + error);
    }
}
