/*
 * Connects the search view to the fragment. Typing is only logged; submitting runs a search.
 */
package unnamed;

import android.support.v7.widget.SearchView;
import android.util.Log;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment fragment;

    SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("SearchActivity", "onQueryTextChange: " + newText);
        // Returning false leaves text changes to the search view's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Focus is cleared before searching so the keyboard goes away while results load.
        this.fragment.searchView.clearFocus();
        this.fragment.search(query);
        return true;
    }
}
