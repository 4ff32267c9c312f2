/*
 * Completes a confirmed favourite deletion by closing the progress dialog, dropping that entry
 * from the owner's favourites list and redrawing the list.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DeleteFavouriteResponseListener implements Response.Listener<JSONObject> {
	final FavouritesAdapter adapter;
	final Category favourite;

	public DeleteFavouriteResponseListener(FavouritesAdapter adapter, Category favourite) {
		this.adapter = adapter;
		this.favourite = favourite;
	}

	@Override
	public void onResponse(JSONObject response) {
		AppLogger.debug("FavouritesDialogFragment", "delete favourite onResponse: " + response);
		adapter.owner.progressDialog.dismiss();
		adapter.owner.favourites.remove(favourite);
		// Without this call the adapter would keep reporting the old count and rows.
		adapter.owner.adapter.notifyDataSetChanged();
	}
}
