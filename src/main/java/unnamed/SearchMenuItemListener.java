/*
 * Keeps the search action view open and finishes the host activity when the user collapses it.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchMenuItemListener implements MenuItemCompat.OnActionExpandListener {
    final SearchFragment fragment;

    SearchMenuItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Returning true lets the action view expand and collapse.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        this.fragment.getActivity().finish();
        return true;
    }
}
