/*
 * Volley success callback for the categories request. When the fragment can take categories, it
 * puts the received list into the fragment and the category store and refreshes the fragment's
 * adapter.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

public class CategoriesResponseListener
        implements Response.Listener<CategoriesResponse> {
    final CategoriesTagsListFragment fragment;

    public CategoriesResponseListener(CategoriesTagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CategoriesResponse response) {
        handleResponse(response);
    }

    public void handleResponse(CategoriesResponse response) {
        // Nothing happens, not even logging, when the fragment is not ready for categories.
        if (CategoriesTagsListFragment.isReadyForCategories(this.fragment)) {
            Log.d("CategTagsListFragment", "startCategoriesRequest -> onResponse "
                    + (response == null ? "null" : response.toString()));

            // A null response, a null category list or an empty one keeps the previous items,
            // store contents and adapter state.
            if ((response != null) && (response.getCategories() != null) && (response.getCategories().size() > 0)) {
                this.fragment.items = response.getCategories();
                // The same list object is set on the fragment first and then passed to the store.
                CategoryStore.getInstance().setCategories(this.fragment.items);
                CategoriesTagsListFragment.getAdapter(this.fragment).notifyDataSetChanged();
            }
        }
    }
}
