/*
 * Raw Volley listener that both the category and the tag index requests report to. It tells the
 * answers apart by runtime type, stores each list in the process-wide CategoryStore and hands the
 * same list to the dialog activity.
 */
package unnamed;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.favourites.BrowseFavouritesDialogActivity;

/**
 * Takes either index answer: categories or tags go to CategoryStore and to the pick list.
 */
public class BrowseFavouritesResponseListener implements Response.Listener {
    final BrowseFavouritesDialogActivity activity;

    public BrowseFavouritesResponseListener(BrowseFavouritesDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Any other response type is ignored silently.
        if (response instanceof CategoriesResponse) {
            CategoryStore.getInstance().setCategories(((CategoriesResponse) response).getCategories());
            BrowseFavouritesDialogActivity.setCategories(activity, ((CategoriesResponse) response).getCategories());
        } else if (response instanceof TagListResponse) {
            CategoryStore.getInstance().setTags(((TagListResponse) response).getTags());
            BrowseFavouritesDialogActivity.setTags(activity, ((TagListResponse) response).getTags());
        }
    }
}
