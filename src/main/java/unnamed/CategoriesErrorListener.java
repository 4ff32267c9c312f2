/*
 * Volley error callback for the categories request. It only logs the error message and leaves the
 * fragment's list and adapter as they are.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

public class CategoriesErrorListener implements Response.ErrorListener {
    final CategoriesTagsListFragment fragment;

    public CategoriesErrorListener(CategoriesTagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("CategTagsListFragment", "startCategoriesRequest -> onErrorResponse " + error.getMessage());
    }
}
