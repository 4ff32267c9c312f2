/*
 * Shows one list of the content server's category titles followed by its tag titles, for picking a
 * favourite. onCreate takes each list from CategoryStore when it is there and otherwise requests
 * it. setCategories and setTags each replace their list and rebuild every row. The response and
 * pick listeners are separate classes that reach the two lists through the static getters and
 * setters.
 */
package com.fenvalin.letsplaydiy.activity.favourites;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrowseFavouritesErrorListener;
import unnamed.BrowseFavouritesPickListener;
import unnamed.BrowseFavouritesResponseListener;
import unnamed.CategoryStore;
import unnamed.RequestFactory;

/**
 * Lists the content server's categories, then its tags. Picking one returns its id, name and type
 * with RESULT_OK; leaving with back returns nothing.
 */
public class BrowseFavouritesDialogActivity extends BaseActivity {
    /**
     * Both lists start empty, so showItems can run before either of them has arrived.
     */
    private List<CategoryResponse> categories = new ArrayList<CategoryResponse>();
    private List<TagResponse> tags = new ArrayList<TagResponse>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_favourites_dialog);
        // Starts with no rows; showItems fills it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BrowseFavouritesPickListener(this));

        // Lists the browse screen already fetched come from the store; the others are requested.
        List<CategoryResponse> storedCategories = CategoryStore.getInstance().getCategories();
        // Null means the list was not fetched yet. An empty stored list counts as fetched and is
        // shown as no rows.
        if (storedCategories == null) {
            // The same listener classes serve the category request and the tag request.
            LetsPlayDiyApplication.getInstance().getRequestQueue().add(RequestFactory.getInstance().getCategoryIndex(
                    new BrowseFavouritesResponseListener(this), new BrowseFavouritesErrorListener(this)));
        } else {
            setCategories(this, storedCategories);
        }
        List<TagResponse> storedTags = CategoryStore.getInstance().getTags();
        if (storedTags == null) {
            LetsPlayDiyApplication.getInstance().getRequestQueue().add(RequestFactory.getInstance().getTagIndex(
                    new BrowseFavouritesResponseListener(this), new BrowseFavouritesErrorListener(this)));
        } else {
            setTags(this, storedTags);
        }
    }

    public static List<CategoryResponse> getCategories(BrowseFavouritesDialogActivity activity) {
        return activity.categories;
    }

    public static List<TagResponse> getTags(BrowseFavouritesDialogActivity activity) {
        return activity.tags;
    }

    public static void setCategories(BrowseFavouritesDialogActivity activity, List<CategoryResponse> categories) {
        // Each setter redraws all rows, so it doesn't matter which list arrives first: categories
        // always stay before tags.
        activity.categories = categories;
        activity.showItems();
    }

    public static void setTags(BrowseFavouritesDialogActivity activity, List<TagResponse> tags) {
        activity.tags = tags;
        activity.showItems();
    }

    /**
     * Rows are the category titles followed by the tag titles, so a row's position tells which
     * list it comes from.
     */
    private void showItems() {
        // Clearing first stops a second call from adding duplicates. Example: 2 categories and 3
        // tags give rows 0 and 1 for the categories and rows 2 to 4 for the tags.
        adapter.clear();
        for (CategoryResponse category : categories) {
            adapter.add(category.getTitle());
        }
        for (TagResponse tag : tags) {
            adapter.add(tag.getTitle());
        }
    }
}
