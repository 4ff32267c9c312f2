/*
 * Handles a tap in the favourites browser's combined list, where the activity's categories come
 * first and its tags follow. The tapped row is mapped back to its model, and its id, title and
 * type go into a result Intent. The dialog activity then finishes with RESULT_OK, so the caller
 * can read the pick.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvalin.letsplaydiy.activity.favourites.BrowseFavouritesDialogActivity;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.List;

/**
 * Returns the picked row as a favourite: rows below the category count are categories, the rest
 * tags.
 */
public class BrowseFavouritesPickListener implements AdapterView.OnItemClickListener {
    final BrowseFavouritesDialogActivity activity;

    public BrowseFavouritesPickListener(BrowseFavouritesDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<CategoryResponse> categories = BrowseFavouritesDialogActivity.getCategories(activity);
        Intent data = new Intent();
        // Example: with 4 categories, position 3 is the last category and position 6 is tag 2 (6 -
        // 4).
        if (position < categories.size()) {
            CategoryResponse category = categories.get(position);
            data.putExtra("FavouriteIdKey", category.getCategoryId());
            data.putExtra("FavouriteNameKey", category.getTitle());
            data.putExtra("FavouriteTypeKey", "category");
        } else {
            TagResponse tag = BrowseFavouritesDialogActivity.getTags(activity).get(position - categories.size());
            data.putExtra("FavouriteIdKey", tag.getTagId());
            data.putExtra("FavouriteNameKey", tag.getTitle());
            data.putExtra("FavouriteTypeKey", "tag");
        }
        // The result is set before finish so that it reaches the activity that started the dialog.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
