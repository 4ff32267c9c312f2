/*
 * Error listener for the favourites browser's index requests; it writes each Volley error to the
 * debug log under the BrowseFavourites tag.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.favourites.BrowseFavouritesDialogActivity;

/**
 * A failed index request leaves its part of the list empty; the failure is only logged.
 */
public class BrowseFavouritesErrorListener implements Response.ErrorListener {
    final BrowseFavouritesDialogActivity activity;

    public BrowseFavouritesErrorListener(BrowseFavouritesDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLogger.debug("BrowseFavourites", "index request onErrorResponse: " + error);
    }
}
