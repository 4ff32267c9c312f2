/*
 * Drives the navigation drawer's activity under Robolectric against the local server that AppHost
 * starts once for the class. Each test starts from a logged-out user and a freshly set-up
 * activity. It picks a drawer row the way a click does. It then checks either the activity that
 * was started, through the shadow's queue of started intents, or the fragment placed in the
 * content frame. Teardown runs the activity through pause, stop and destroy so that nothing from
 * one test lays out the screen during the next.
 */
package com.fenvalin.letsplaydiy.activity.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.activity.categories.BrowseActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ArticleListFragment;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerActivityTest {

    private ActivityController<NavigationDrawerActivity> controller;
    private NavigationDrawerActivity activity;

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    /**
     * Clearing the User singleton first means the activity is created logged out; setup() then
     * takes it through create, start and resume.
     */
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

    /** Clicks a drawer row as the user does; positions count the header. */
    private void chooseDrawerItem(int item) {
        ListView list = activity.findViewById(R.id.left_drawer);
        // The list counts header views in its positions, so the header count is added to get the
        // adapter row, while the id argument stays the bare item.
        list.performItemClick(null, item + list.getHeaderViewsCount(), item);
    }

    /**
     * Waits for the activity to start another one, then checks that the intent targets the
     * expected class and returns it so its extras can be read.
     */
    private Intent startedActivity(Class<?> type) {
        ShadowActivity shadow = shadowOf(activity);
        // Starting may follow a server answer, so the looper is run for up to 10 seconds until an
        // intent is queued, rather than peeking once.
        AppHost.idleUntil(() -> shadow.peekNextStartedActivity() != null, 10000);
        Intent intent = shadow.getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void randomArticleOpensTheArticleScreen() {
        // Row 1 opens an article, whose model travels in the intent's "article_model" extra; a
        // non-empty title shows it was filled from the server.
        chooseDrawerItem(1);
        ArticleModel article = startedActivity(ArticleActivity.class).getParcelableExtra("article_model");
        assertTrue(article.getTitle().length() > 0);
    }

    @Test
    public void browseOpensTheBrowseScreen() {
        chooseDrawerItem(2);
        startedActivity(BrowseActivity.class);
    }

    @Test
    public void myArticlesListTheSavedArticlesOfTheUserOnly() {
        // Logged out the server refuses, and the list says that nothing is saved.
        chooseDrawerItem(3);
        // Polls for up to 15 seconds until the content frame holds an ArticleListFragment with a
        // view whose empty-text view shows the no-saved-articles string.
        assertTrue(AppHost.idleUntil(() -> {
            Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return list instanceof ArticleListFragment && list.getView() != null
                    && activity.getString(R.string.article_list_element_no_saved_articles).equals(
                    ((TextView) list.getView().findViewById(R.id.list_empty_text_view)).getText().toString());
        }, 15000));

        // Logs in, then chooses the same row again so the list is requested with the stored
        // credentials.
        AppHost.login();
        chooseDrawerItem(3);
        // The stand-in's user has saved T-Shirt Tote Bag and Pallet Wood Shelf.
        List<String> titles = new ArrayList<>();
        assertTrue(AppHost.idleUntil(() -> {
            // Cleared on every poll so that titles from an earlier, partly loaded layout are not
            // counted twice.
            titles.clear();
            Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (list != null && list.getView() != null) {
                collectTitles(list.getView(), titles);
            }
            return titles.contains("T-Shirt Tote Bag") && titles.contains("Pallet Wood Shelf");
        }, 15000));
        // The activity's current item must still be the chosen row, 3.
        assertEquals(3, NavigationDrawerActivity.getCurrentItem(activity));
    }

    /**
     * Depth-first walk over the view tree that gathers the text of every article title view; a
     * title view's own children are not visited.
     */
    private static void collectTitles(android.view.View view, List<String> titles) {
        if (view.getId() == R.id.articleTitleTextView) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), titles);
            }
        }
    }
}
