package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article_list.SearchArticleActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 9: search through the action bar field, its empty and failed answers, and leaving by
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
        assertTrue(AppHost.idleUntil(() -> fragment.searchView != null, 5000));

        assertEquals(Arrays.asList("Mason Jar Lanterns"), search(fragment, "lantern"));
        assertEquals(Collections.emptyList(), search(fragment, "zeppelin"));
        assertEquals(0, fragment.adapter.getItemCount());

        // A connection toast of an earlier test must not hold this one back in its 10 s cool-down.
        Field timestamps = ErrorHandler.class.getDeclaredField("errorTimestamps");
        timestamps.setAccessible(true);
        ((Map) timestamps.get(null)).clear();
        AppHost.stopServer();
        try {
            fragment.searchView.setQuery("paper", true);
            assertTrue(AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000));
            assertEquals(activity.getString(R.string.dialog_connection_error), ShadowToast.getTextOfLatestToast());
        } finally {
            AppHost.startServer();
        }

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).collapseActionView();
        assertTrue(activity.isFinishing());
    }

    private static List<String> search(SearchFragment fragment, String query) {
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
