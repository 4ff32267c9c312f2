/*
 * Handles the favourites list response for the drawer activity. It replaces the activity's
 * favourites with a new list on every call, copies in any received entries and refreshes the
 * drawer rows. If a favourites dialog is pending, the flag is cleared and the dialog opened now
 * that the data is in place.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

import java.util.ArrayList;

public class FavouritesResponseListener implements Response.Listener<FavouritesListResponse> {
    final NavigationDrawerActivity activity;

    public FavouritesResponseListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FavouritesListResponse response) {
        onFavouritesResponse(response);
    }

    public void onFavouritesResponse(FavouritesListResponse response) {
        Log.d("NavigationActivity", "startFavouritesRequest -> onResponse " + (response == null ? "null" : response.toString()));
        // A fresh list is set even for a null or empty response, so such an answer clears any
        // favourites loaded earlier.
        NavigationDrawerActivity.setFavourites(activity, new ArrayList());
        if (response != null && response.getFavourites() != null && response.getFavourites().size() > 0) {
            NavigationDrawerActivity.getFavourites(activity).addAll(response.getFavourites());
        }
        NavigationDrawerActivity.getDrawerAdapter(activity).notifyDataSetChanged();
        // After the drawer icon's login the favourites dialog waits for this answer.
        if (NavigationDrawerActivity.getFavouritesDialogPending(activity)) {
            // The flag is cleared before opening, so a later response does not open the dialog
            // again.
            NavigationDrawerActivity.setFavouritesDialogPending(activity, false);
            NavigationDrawerActivity.invokeFavouritesDialog(activity);
        }
    }
}
