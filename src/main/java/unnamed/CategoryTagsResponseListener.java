package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

public class CategoryTagsResponseListener implements Response.Listener<TagListResponse> {

    final CategoriesTagsListFragment fragment;

    public CategoryTagsResponseListener(CategoriesTagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TagListResponse response) {
        // Acts only when the fragment reports itself ready; otherwise the response is dropped
        // without even being logged.
        if (CategoriesTagsListFragment.isReadyForTags(fragment)) {
            Log.d("CategTagsListFragment", "getTagsListRequest -> onResponse " + response);
            if (response != null) {
                // A null or empty tag list leaves the current items, the store and the adapter
                // unchanged.
                if (response.getTags() != null && response.getTags().size() > 0) {
                    fragment.items = response.getTags();
                    CategoryStore.getInstance().setTags(fragment.items);
                    CategoriesTagsListFragment.getAdapter(fragment).notifyDataSetChanged();
                }
            }
        }
    }

}
