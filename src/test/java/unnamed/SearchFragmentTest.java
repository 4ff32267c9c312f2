/*
 * Drives SearchFragment through the search field of SearchArticleActivity against AppHost's
 * server. It covers a match, an empty answer, failures with the server stopped, and leaving by
 * collapsing the field. A search submits a query and polls until the fragment's items, or for a
 * failure its footer, change state. Toast counts show that a failure inside the cool-down adds no
 * second toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article_list.SearchArticleActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Search through the action bar field, its empty and failed answers, and leaving by
 * collapsing the field.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Test
    public void searchListsMatchesEmptyListOrErrorToastAndCollapseLeaves() throws Exception {
        SearchArticleActivity activity = Robolectric.buildActivity(SearchArticleActivity.class).setup().get();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("searchFragment");
        // Waits until the fragment has its searchView before any query is set.
        assertTrue(AppHost.idleUntil(() -> fragment.searchView != null, 5000));

        assertEquals(Arrays.asList("Mason Jar Lanterns"), search(fragment, "lantern"));
        // An empty answer gives an empty items list, not null, and leaves the adapter with no
        // rows.
        assertEquals(Collections.emptyList(), search(fragment, "zeppelin"));
        assertEquals(0, fragment.adapter.getItemCount());

        AppHost.stopServer();
        try {
            // A connection toast of an earlier test may still hold its 10 s cool-down: search
            // until the toast shows, then a failure within the cool-down shows none.
            long end = System.currentTimeMillis() + 15000;
            // Each failed search may show a toast; the loop stops at the first one or when the
            // 15000 budget runs out.
            while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
                failedSearch(fragment);
            }
            assertEquals(activity.getString(R.string.dialog_connection_error), ShadowToast.getTextOfLatestToast());
            failedSearch(fragment);
            // Still one toast: the extra failure right after the first falls within the cool-down.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            AppHost.startServer();
        }

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).collapseActionView();
        assertTrue(activity.isFinishing());
    }

    private static void failedSearch(SearchFragment fragment) {
        fragment.searchView.setQuery("paper", true);
        // A hidden footer marks the failed request as ended.
        assertTrue(AppHost.idleUntil(() -> fragment.footerView.getVisibility() == View.GONE, 10000));
    }

    private static List<String> search(SearchFragment fragment, String query) {
        // Reset to null first so the poll waits for this query's answer and not the previous one.
        fragment.items = null;
        fragment.searchView.setQuery(query, true);
        assertTrue(AppHost.idleUntil(() -> fragment.items != null, 10000));
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.items) {
            titles.add(((ArticleModel) item).getTitle());
        }
        return titles;
    }
}
