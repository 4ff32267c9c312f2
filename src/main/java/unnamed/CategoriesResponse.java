/*
 * Turns the category index JSON into CategoryResponse objects, built in array order.
 */
package unnamed;

import com.fenvalin.letsplaydiy.model.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category index: {"categories": [category, ...]}. A missing "categories" gives an empty list.
 */
public class CategoriesResponse {

    private List<CategoryResponse> categories = new ArrayList<>();

    public CategoriesResponse(JSONObject json) throws JSONException {
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array, so either case leaves the list empty.
        JSONArray jsonArrayCategories = json.optJSONArray("categories");
        if (jsonArrayCategories != null) {
            for (int i = 0; i < jsonArrayCategories.length(); i++) {
                // An entry that is not an object throws JSONException, which ends the whole parse.
                categories.add(new CategoryResponse(jsonArrayCategories.getJSONObject(i)));
            }
        }
    }

    public List<CategoryResponse> getCategories() {
        return categories;
    }
}
