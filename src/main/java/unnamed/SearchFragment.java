/*
 * Search screen built on the article list base fragment. The action bar search view is expanded at
 * once and sends submitted queries to the request service. The single reply with typeResult 2
 * replaces the whole list. Closing the search view closes the activity.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

import java.util.ArrayList;

public class SearchFragment
        extends ArticleListBaseFragment {
    /**
     * Created when the fragment is constructed; it uses searchView, which is only set once
     * onCreateOptionsMenu has run.
     */
    private SearchView.OnQueryTextListener queryListener = new SearchQueryListener(this);
    SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView.setOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_fragment, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The query, collapse and scroll listeners all use this field, so they depend on the menu
        // having been created.
        this.searchView = ((SearchView) MenuItemCompat.getActionView(searchItem));
        // Expanded at once so the user can type straight away; collapsing it later finishes the
        // activity through SearchMenuItemListener.
        searchItem.expandActionView();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration comes from the host activity's own component.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        this.searchView.setOnQueryTextListener(this.queryListener);
        MenuItemCompat.setOnActionExpandListener(searchItem, new SearchMenuItemListener(this));
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        super.onResult(resultCode, resultData);

        if (resultData.getInt("typeResult") == 2) {
            // The footer is hidden whether the search succeeded or failed.
            hideFooter();

            if (resultData.getInt("status") == 0) {
                ArrayList results = resultData.getParcelableArrayList("searchResults");
                // A successful search replaces all items with a copy of the results, with no
                // paging. The adapter must already exist when this runs.
                this.items = new ArrayList(results);
                this.adapter.setItems(this.items);
            } else {
                ErrorHandler.handleError(getActivity(), resultData);
            }

        }
    }

    /**
     * Starts the search request, records the query for analytics and shows the footer until
     * onResult hides it.
     */
    void search(String query) {
        RequestIntentService.requestSearch(getActivity(), query, this.resultReceiver);
        ArticleAnalytics.trackSearch(query);
        showFooter();
    }
}
