/*
 * Clears the search view's focus whenever the result list's scroll state changes, so scrolling
 * through results takes focus off the query box.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchFragment fragment;

    SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.fragment.searchView.hasFocus()) {
            this.fragment.searchView.clearFocus();
        }
    }
}
