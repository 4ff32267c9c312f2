/*
 * Handles a failed favourite deletion by closing the owner's progress dialog and logging the
 * error; the favourites list is left as it was.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteFavouriteErrorListener implements Response.ErrorListener {
	final FavouritesAdapter adapter;

	public DeleteFavouriteErrorListener(FavouritesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		adapter.owner.progressDialog.dismiss();
		AppLogger.debug("FavouritesDialogFragment", "deleteFavourite onErrorResponse: " + error);
	}
}
