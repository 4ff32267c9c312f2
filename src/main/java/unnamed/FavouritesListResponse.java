/*
 * Turns the favourites JSON into Category objects, one per array entry, in the order the server
 * sent them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's favourites: {"favourites": [{"id": n, "name": s, "type": s}, ...]}. A missing
 * "favourites" gives an empty list.
 */
public class FavouritesListResponse {

    private List<Category> favourites = new ArrayList<>();

    public FavouritesListResponse(JSONObject json) throws JSONException {
        // optJSONArray yields null both when the key is missing and when its value is not an
        // array.
        JSONArray jsonArrayFavourites = json.optJSONArray("favourites");
        if (jsonArrayFavourites != null) {
            for (int i = 0; i < jsonArrayFavourites.length(); i++) {
                JSONObject jsonObjectFavourite = jsonArrayFavourites.getJSONObject(i);
                Category category = new Category();
                // getInt and getString throw JSONException when a key is missing, so one bad entry
                // fails the whole list; getInt also accepts a numeric string such as "7".
                category.setId(jsonObjectFavourite.getInt("id"));
                category.setName(jsonObjectFavourite.getString("name"));
                category.setType(jsonObjectFavourite.getString("type"));
                favourites.add(category);
            }
        }
    }

    public List<Category> getFavourites() {
        return favourites;
    }
}
