package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

/**
 * Failures are only logged; the fragment's items, the store and the adapter stay as they were, and
 * nothing retries.
 */
public class CategoryTagsErrorListener implements Response.ErrorListener {
    final CategoriesTagsListFragment fragment;

    public CategoryTagsErrorListener(CategoriesTagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("CategTagsListFragment", "startTagsRequest -> onErrorResponse " + error.getMessage());
    }
}
