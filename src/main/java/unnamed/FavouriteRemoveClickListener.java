/*
 * Ties one favourite to its row's remove icon, so a tap deletes exactly that favourite.
 */
package unnamed;

import android.view.View;

class FavouriteRemoveClickListener implements View.OnClickListener {
	final FavouritesAdapter adapter;
	final Category favourite;
	FavouriteRemoveClickListener(FavouritesAdapter adapter, Category favourite) {
		this.adapter = adapter;
		this.favourite = favourite;
	}
	@Override
	public void onClick(View v) {
		adapter.deleteFavourite(favourite);
	}
}
