/*
 * Exercises ArticleListFragment inside the home screen against AppHost's server. It covers the
 * first page with ad slots, paging on scroll, a row's share, save and categories buttons, the
 * add-article email, and the error text when the server is down. Each test starts logged out on a
 * freshly set-up NavigationDrawerActivity and destroys it afterwards. loadedList is the shared
 * gate: it waits until a list mode has answered before any row is touched, because rows and items
 * exist only after the server's reply.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article_list.CategoryListActivity;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    /**
     * Kept so closeScreen can take this test's activity through pause, stop and destroy.
     */
    private ActivityController<NavigationDrawerActivity> controller;
    private NavigationDrawerActivity activity;

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Before
    public void openScreen() {
        User.getInstance().clear();
        controller = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        activity = controller.get();
    }

    /** Takes the screen down, so late picture loads do not lay it out during the next test. */
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /** The "Most Recent" list once its first page has come in. */
    private ArticleListFragment firstPage() {
        return loadedList(0);
    }

    /** The home tab of that list mode once its first answer has come in. */
    private ArticleListFragment loadedList(int mode) {
        // A one-element holder lets the polling lambda publish the matching child fragment.
        ArticleListFragment[] list = {null};
        assertTrue(AppHost.idleUntil(() -> {
            Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // Searches the home fragment's children on every poll because the tab fragments may
            // appear only after setup returns; the last fragment with the mode wins.
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f.getArguments().getInt("key_selected_mode") == mode) list[0] = (ArticleListFragment) f;
            }
            // A gone footer is taken as the end of loading, and a positive item count rules out an
            // empty answer.
            return list[0] != null && list[0].footerView.getVisibility() == View.GONE
                    && list[0].adapter.getItemCount() > 0;
        }, 15000));
        return list[0];
    }

    private ArticleViewHolder firstRow(ArticleListFragment list) {
        // Gives null while position 0 has no bound view holder, which is why callers use it only
        // after loadedList.
        return (ArticleViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void homeShowsTheMostRecentArticlesWithAdsAndTwoTabs() {
        ArticleListFragment list = firstPage();
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabCount());
        assertEquals("Birdhouse from Scrap Wood", ((ArticleModel) list.items.get(0)).getTitle());
        // AdPlaceholder objects sit among the articles at positions 2 and 7, so any cast to
        // ArticleModel must check the type first.
        assertTrue(list.items.get(2) instanceof AdPlaceholder);
        assertTrue(list.items.get(7) instanceof AdPlaceholder);
        ArticleViewHolder row = firstRow(list);
        assertEquals("Birdhouse from Scrap Wood", row.titleView.getText().toString());
        assertTrue(row.introView.getText().length() > 0);

        // "Most Popular" lists the articles most read first.
        int last = Integer.MAX_VALUE;
        for (Object item : loadedList(5).items) {
            if (item instanceof ArticleModel) {
                assertTrue(((ArticleModel) item).getReadCount() <= last);
                last = ((ArticleModel) item).getReadCount();
            }
        }
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPage() {
        ArticleListFragment list = firstPage();
        // Scrolls to the last adapter position, ad slots included, and idles the main looper so
        // the list's scroll handling runs before the started service is read.
        list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity.getApplication()).peekNextStartedService();
        assertEquals("com.letsplaydiy.android.service.action.HOME_ARTICLES", next.getAction());
        // The next page asked for is 2; the default of 0, used when the extra is absent, would
        // fail the check.
        assertEquals(2, next.getIntExtra("article_list_page", 0));
    }

    @Test
    public void shareSendsTheArticleUrl() {
        ArticleViewHolder row = firstRow(firstPage());
        row.shareButton.performClick();
        // Sharing goes through a chooser, so the ACTION_SEND intent itself is carried in the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(row.article.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveStoresTheArticleForTheUser() {
        // Saving is tried with a logged-in user, set up by AppHost.login before the row is read.
        AppHost.login();
        ArticleViewHolder row = firstRow(firstPage());
        row.saveButton.performClick();
        assertTrue(AppHost.idleUntil(() -> "Article saved!".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // My articles now list it.
        NavigationDrawerActivity.invokeSelectItem(activity, 3);
        String title = row.article.getTitle();
        assertTrue(AppHost.idleUntil(() -> {
            Fragment saved = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // Until the swap lands the frame still holds the home fragment, and items stay null
            // until the server answers.
            if (!(saved instanceof ArticleListFragment) || ((ArticleListFragment) saved).items == null) return false;
            for (Object item : ((ArticleListFragment) saved).items) {
                if (item instanceof ArticleModel && title.equals(((ArticleModel) item).getTitle())) return true;
            }
            return false;
        }, 10000));
    }

    @Test
    public void categoriesDialogOpensThePickedCategoryList() {
        ArticleViewHolder row = firstRow(firstPage());
        row.categoriesButton.performClick();
        // Runs the pending dialog transaction at once so findFragmentByTag can see it; the tag is
        // spelt exactly as the code registers it.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_dialog_categtags");
        ListView rows = dialog.getView().findViewById(R.id.listView);
        // Row 0 is the "Categories" header, row 1 the article's first category.
        rows.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), intent.getComponent().getClassName());
        // A category opens mode 3, and the payload carries the category title the new list is
        // built for.
        assertEquals(3, intent.getIntExtra("key_selected_mode", 0));
        assertEquals(row.article.getCategories().get(0).getTitle(), intent.getStringExtra("category_tag_payload"));
    }

    @Test
    public void addArticleProceedSendsTheEmail() {
        firstPage().getView().findViewById(R.id.add_article_button).performClick();
        // The looper is idled after the first tap so the alert dialog exists, and after the second
        // so the positive button's handler has started the email activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // As with sharing, the started activity carries the email intent in its EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
    }

    @Test
    public void withTheServerStoppedTheListShowsTheConnectionError() {
        // The server is started again in finally, so a failed assertion does not leave later tests
        // without it.
        AppHost.stopServer();
        try {
            // A tag nothing is stored under, so only the failed answer can fill the list.
            Intent intent = new Intent(activity, CategoryListActivity.class)
                    .putExtra("key_selected_mode", 4).putExtra("category_tag_payload", "No such tag");
            // Mode 4 with a tag payload opens a tag list, whose fragment is registered as
            // categoryTagFragment.
            CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
            ArticleListFragment fragment = (ArticleListFragment) list.getSupportFragmentManager().findFragmentByTag("categoryTagFragment");
            // The longer wait leaves the failing request its full time before loading ends and the
            // footer hides.
            assertTrue(AppHost.idleUntil(() -> fragment.footerView.getVisibility() == View.GONE, 40000));
            TextView empty = fragment.emptyTextView;
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(list.getString(R.string.article_list_element_connection_error), empty.getText().toString());
        } finally {
            AppHost.startServer();
        }
    }
}
