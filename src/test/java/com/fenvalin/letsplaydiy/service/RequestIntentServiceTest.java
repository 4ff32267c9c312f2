/*
 * Runs the app's content requests end to end and inspects the Bundles they report. Each request
 * method returns a sequence number, and the receiver's listener appends every reply Bundle to a
 * shared list. await polls the looper until a Bundle with that "sequence" appears. The tests then
 * compare status, type, page and error fields, and read the stored articles back through
 * ArticleRepository.
 */
package com.fenvalin.letsplaydiy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;
import com.fenvalin.letsplaydiy.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArticleRepository;
import unnamed.ErrorType;
import unnamed.PostListResponse;
import unnamed.RequestFactory;

/**
 * The content path as the app runs it: RequestIntentService, Volley, the stand-in server,
 * PostSaveTask, SQLite and the RequestResultReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestIntentServiceTest {

    /**
     * Filled by the receiver's listener on the main looper and searched by sequence; shared only
     * within one test instance.
     */
    private final List<Bundle> results = new ArrayList<>();
    private Context context;
    private RequestResultReceiver receiver;

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Bound to the main looper, so replies are delivered only while AppHost.idleUntil runs
        // that looper.
        receiver = new RequestResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setListener((code, data) -> results.add(data));
    }

    /**
     * Waits up to 30 seconds for the reply carrying this sequence and fails with the sequence in
     * the message if none arrives.
     */
    private Bundle await(int sequence) {
        AppHost.idleUntil(() -> find(sequence) != null, 30000);
        Bundle result = find(sequence);
        assertNotNull("no result for sequence " + sequence, result);
        return result;
    }

    /**
     * Returns the first reply with a matching sequence, or null if none has arrived yet.
     */
    private Bundle find(int sequence) {
        for (Bundle b : results) {
            if (b.getInt("sequence") == sequence) {
                return b;
            }
        }
        return null;
    }

    /**
     * A list result: status 0, type 1, the page asked for and the caller's sequence.
     */
    private Bundle awaitList(int sequence, int page) {
        Bundle result = await(sequence);
        assertEquals(0, result.getInt("status"));
        assertEquals(1, result.getInt("typeResult"));
        assertEquals(page, result.getInt("resultPage"));
        assertFalse(result.getBoolean("noResults"));
        return result;
    }

    /**
     * A TreeSet ignores order and duplicates, which is why the sizes are compared separately after
     * each name comparison.
     */
    private static <T> TreeSet<String> names(List<T> items, Function<T, String> name) {
        TreeSet<String> set = new TreeSet<>();
        for (T item : items) {
            set.add(name.apply(item));
        }
        return set;
    }

    private static ArticleModel byId(List<ArticleModel> articles, int id) {
        for (ArticleModel a : articles) {
            if (a.getArticleId() == id) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void listsArriveInTheDatabaseWithTheirPageAndSequence() {
        // Page 2 first, so neither page can equal its sequence in both requests.
        int second = RequestIntentService.requestHomeArticles(context, 2, 5, receiver);
        // resultCount 5 matches the page size asked for.
        assertEquals(5, awaitList(second, 2).getInt("resultCount"));
        int first = RequestIntentService.requestHomeArticles(context, 1, 5, receiver);
        assertEquals(5, awaitList(first, 1).getInt("resultCount"));

        // At least 10 stored articles shows that both pages reached the database.
        assertTrue(ArticleRepository.getInstance().getAllArticles().size() >= 10);
    }

    @Test
    public void withTheServerStoppedTheResultSaysNoConnection() {
        // The finally block restarts the server so that later tests still have it.
        AppHost.stopServer();
        try {
            Bundle failed = await(RequestIntentService.requestHomeArticles(context, 1, 5, receiver));
            assertEquals(1, failed.getInt("status"));
            // A failure has status 1 and carries the ErrorType ordinal in "errorCode".
            assertEquals(ErrorType.NoConnectionError.ordinal(), failed.getInt("errorCode"));
        } finally {
            AppHost.startServer();
        }
    }

    @Test
    public void savedArticlesNeedTheStoredUsersCredentials() {
        User.getInstance().clear();
        Bundle refused = await(RequestIntentService.requestMyArticles(context, receiver));
        assertEquals(1, refused.getInt("status"));
        assertEquals(ErrorType.AuthFailureError.ordinal(), refused.getInt("errorCode"));
        // The logged-out request is refused with HTTP 401, reported as an AuthFailureError.
        assertEquals(401, refused.getInt("networkStatusCode"));

        AppHost.login();
        int mine = RequestIntentService.requestMyArticles(context, receiver);
        // The saved-articles result reports page 0.
        awaitList(mine, 0);
        List<ArticleModel> userArticles = ArticleRepository.getInstance().getUserArticles(AppHost.USER_ID, "");
        assertNotNull(byId(userArticles, 105));
        assertNotNull(byId(userArticles, 102));
        // Clears the login again so later tests start logged out.
        User.getInstance().clear();
    }

    @Test
    public void repositoryReadsBackEachArticleWithItsCategoriesAndTags() {
        // A page size of 100 fetches all of page 1 in one request.
        awaitList(RequestIntentService.requestHomeArticles(context, 1, 100, receiver), 1);

        // The server's own view, through the app's list request.
        PostListResponse[] server = new PostListResponse[1];
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(
                RequestFactory.getInstance().getPosts(1, 100, r -> server[0] = r, e -> { }));
        assertTrue(AppHost.idleUntil(() -> server[0] != null, 30000));

        List<ArticleModel> stored = ArticleRepository.getInstance().getAllArticles();
        // Each post the server lists must be stored with the same title, content, category titles
        // and tag titles.
        for (ArticleModel expected : server[0].getPosts()) {
            ArticleModel actual = byId(stored, expected.getArticleId());
            assertNotNull(actual);
            assertEquals(expected.getTitle(), actual.getTitle());
            assertEquals(expected.getContent(), actual.getContent());
            assertEquals(names(expected.getCategories(), CategoryResponse::getTitle),
                    names(actual.getCategories(), CategoryResponse::getTitle));
            assertEquals(expected.getCategories().size(), actual.getCategories().size());
            assertEquals(names(expected.getTags(), TagResponse::getTitle), names(actual.getTags(), TagResponse::getTitle));
            assertEquals(expected.getTags().size(), actual.getTags().size());
        }
    }
}
