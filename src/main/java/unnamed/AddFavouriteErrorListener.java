/*
 * Handles a failed add-favourite request from the favourites dialog. It closes the progress dialog
 * that addFavourite opened and logs the error, and it leaves the favourites list unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddFavouriteErrorListener implements Response.ErrorListener {

    final FavouritesDialogFragment fragment;

    AddFavouriteErrorListener(FavouritesDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressDialog.dismiss();
        AppLogger.debug("FavouritesDialogFragment", "addFavourite onErrorResponse: " + error);
    }

}
