/*
 * Walks BrowseActivity from an empty CategoryStore. The server's categories and tags fill two
 * tabbed pages, and tapping the first cell of each opens CategoryListActivity with the expected
 * mode, title and articles. Later screens must rebuild both pages from CategoryStore, first with
 * the server stopped and then after a saved-state restore. The helpers find each page by the tag a
 * FragmentPagerAdapter gives it, and every helper tolerates pages not built yet, so the polls
 * simply retry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article_list.CategoryListActivity;
import com.fenvalin.letsplaydiy.activity.categories.BrowseActivity;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Browse tabs from the server, category and tag lists, and the CategoryStore cache.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseCategoriesTest {

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Test
    public void browseShowsServerTermsOpensTheirListsAndReadsTheStoreNextTime() {
        // Both lists are set to null so the first screen has to fetch them, and the later offline
        // visit then proves the store was filled by that fetch.
        CategoryStore.getInstance().setCategories(null);
        CategoryStore.getInstance().setTags(null);
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        TabLayout tabs = (TabLayout) browse.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Categories", tabs.getTabAt(0).getText().toString());
        assertEquals("Tags", tabs.getTabAt(1).getText().toString());

        // The terms are listed in the expected order, and List.equals compares order too.
        List<String> categories = Arrays.asList("Fashion", "Home Decor", "Kid's Crafts", "Paper Crafts");
        List<String> tags = Arrays.asList("Easy", "Gifts", "Recycled", "Wood");
        // Also waits for a loaded picture in the first cell of each page, so the taps below hit
        // bound view holders.
        assertTrue(AppHost.idleUntil(() -> categories.equals(terms(browse, 0)) && tags.equals(terms(browse, 1))
                && pictureShown(browse, 0) && pictureShown(browse, 1), 15000));

        // Page 0, cell 0 is Fashion and opens mode 3; page 1, cell 0 is Easy and opens mode 4;
        // each list must hold exactly these titles in this order.
        assertList(browse, 0, 0, 3, "Fashion", Arrays.asList("Denim Patch Jacket", "Braided Leather Bracelet", "T-Shirt Tote Bag"));
        assertList(browse, 1, 0, 4, "Easy", Arrays.asList("Quilled Greeting Cards", "T-Shirt Tote Bag", "Salt Dough Ornaments",
                "Paper Plate Animals", "Mason Jar Lanterns"));

        // With the server gone, a second visit still shows both lists, from CategoryStore.
        AppHost.stopServer();
        try {
            BrowseActivity again = Robolectric.buildActivity(BrowseActivity.class).setup().get();
            assertTrue(AppHost.idleUntil(() -> categories.equals(terms(again, 0)) && tags.equals(terms(again, 1)), 5000));
        } finally {
            AppHost.startServer();
        }

        // Restored after the process was killed, each page keeps its own terms.
        ActivityController<BrowseActivity> shown = Robolectric.buildActivity(BrowseActivity.class).setup();
        // saveInstanceState fills the bundle as it would before process death, and setup(state)
        // recreates the activity and its pager pages from it; page 0 must still hold categories
        // and page 1 tags, neither swapped nor empty.
        Bundle state = new Bundle();
        shown.saveInstanceState(state);
        BrowseActivity restored = Robolectric.buildActivity(BrowseActivity.class).setup(state).get();
        assertTrue(AppHost.idleUntil(() -> categories.equals(terms(restored, 0)) && tags.equals(terms(restored, 1)), 5000));
    }

    private static CategoriesTagsListFragment page(BrowseActivity browse, int position) {
        // Returns null until the pager has created the page at that position.
        return (CategoriesTagsListFragment) browse.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static List<String> terms(BrowseActivity browse, int position) {
        List<String> titles = new ArrayList<>();
        CategoriesTagsListFragment fragment = page(browse, position);
        // Gives an empty list until the page and its items exist, so the caller's equals just
        // fails and is polled again.
        if (fragment != null && fragment.items != null) {
            for (Object item : fragment.items) {
                // Items are CategoryResponse on the categories page and TagResponse on the tags
                // page; anything else would throw ClassCastException.
                titles.add(item instanceof CategoryResponse ? ((CategoryResponse) item).getTitle() : ((TagResponse) item).getTitle());
            }
        }
        return titles;
    }

    private static RecyclerView.ViewHolder cell(BrowseActivity browse, int position, int row) {
        RecyclerView grid = (RecyclerView) page(browse, position).getView().findViewById(R.id.gridView);
        return grid.findViewHolderForAdapterPosition(row);
    }

    /** Only a loaded picture (not the placeholder) is cropped to the cell. */
    private static boolean pictureShown(BrowseActivity browse, int position) {
        // Cell 0 may not be bound yet, so a null holder counts as not shown.
        RecyclerView.ViewHolder holder = cell(browse, position, 0);
        return holder != null && ((ImageView) holder.itemView.findViewById(R.id.photoImageView)).getScaleType()
                == ImageView.ScaleType.CENTER_CROP;
    }

    /** Taps a cell and checks the list it opens: its mode, its title and the server's articles. */
    private static void assertList(BrowseActivity browse, int position, int row, int mode, String title, List<String> articles) {
        // The tap only records the start on the shadow, so the list activity is then built for
        // real from the captured intent.
        cell(browse, position, row).itemView.performClick();
        Intent intent = shadowOf(browse).getNextStartedActivity();
        assertEquals(mode, intent.getIntExtra("key_selected_mode", 0));
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        ArticleListFragment fragment = (ArticleListFragment) list.getSupportFragmentManager().findFragmentByTag("categoryTagFragment");
        List<String> shown = new ArrayList<>();
        // The idleUntil result is not asserted; the titles from the last poll are compared below
        // instead, so a timeout reports what was actually listed.
        AppHost.idleUntil(() -> {
            shown.clear();
            // Null items count as empty until the answer arrives, and non-article items are
            // skipped.
            for (Object item : fragment.items == null ? new ArrayList<Object>() : fragment.items) {
                if (item instanceof ArticleModel) {
                    shown.add(((ArticleModel) item).getTitle());
                }
            }
            return articles.equals(shown);
        }, 10000);
        assertEquals(articles, shown);
        assertEquals(title, ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
