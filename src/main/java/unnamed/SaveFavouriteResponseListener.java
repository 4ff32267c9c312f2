/*
 * Completes an add-favourite request started by FavouritesDialogFragment.addFavourite. It carries
 * the id, name and type chosen in the browse screen. On success it closes the progress dialog,
 * appends a Category built from those values to the fragment's favourites and refreshes the list.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

class SaveFavouriteResponseListener implements Response.Listener<JSONObject> {

    final FavouritesDialogFragment dialog;

    final int favouriteId;
    final String favouriteName;
    final String favouriteType;

    SaveFavouriteResponseListener(FavouritesDialogFragment dialog, int favouriteId, String favouriteName, String favouriteType) {
        this.dialog = dialog;
        this.favouriteId = favouriteId;
        this.favouriteName = favouriteName;
        this.favouriteType = favouriteType;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        onSaveFavouriteResponse(jsonObject);
    }

    public void onSaveFavouriteResponse(JSONObject response) {
        AppLogger.debug("FavouritesDialogFragment", "save user article onResponse: " + response);
        // The response body is only logged; the new Category is built from the values captured
        // when the request was made.
        dialog.progressDialog.dismiss();
        Category category = new Category();
        category.setId(favouriteId);
        category.setName(favouriteName);
        category.setType(favouriteType);

        // The fragment may have been created with a null list, so a list is made on the first
        // addition.
        if (dialog.favourites == null) {
            dialog.favourites = new ArrayList<Category>();
        }
        // Adding the same id twice appends a second entry, since the list is not checked for an
        // existing id.
        dialog.favourites.add(category);

        dialog.adapter.notifyDataSetChanged();
    }
}
