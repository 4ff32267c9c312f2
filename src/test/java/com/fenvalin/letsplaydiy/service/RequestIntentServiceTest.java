package com.fenvalin.letsplaydiy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArticleRepository;
import unnamed.DiyTutorialsDatabaseHelper;
import unnamed.ErrorType;
import unnamed.PostListResponse;
import unnamed.RequestFactory;

/**
 * The content path as the app runs it: RequestIntentService, Volley, the stand-in server,
 * PostSaveTask, SQLite and the RequestResultReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestIntentServiceTest {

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
        receiver = new RequestResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setListener((code, data) -> results.add(data));
    }

    private Bundle await(int sequence) {
        AppHost.idleUntil(() -> find(sequence) != null, 30000);
        Bundle result = find(sequence);
        assertNotNull("no result for sequence " + sequence, result);
        return result;
    }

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
        assertEquals(5, awaitList(second, 2).getInt("resultCount"));
        int first = RequestIntentService.requestHomeArticles(context, 1, 5, receiver);
        assertEquals(5, awaitList(first, 1).getInt("resultCount"));

        List<ArticleModel> stored = ArticleRepository.getInstance().getAllArticles();
        assertTrue(stored.size() >= 10);
        String category = stored.get(0).getCategories().get(0).getTitle();
        String tag = stored.get(0).getTags().get(0).getTitle();

        int byCategory = RequestIntentService.requestArticlesByCategory(context, category, 1, 10, receiver);
        assertTrue(awaitList(byCategory, 1).getInt("resultCount") > 0);
        List<ArticleModel> inCategory = ArticleRepository.getInstance().getArticlesByCategory(category);
        assertFalse(inCategory.isEmpty());
        for (ArticleModel a : inCategory) {
            assertEquals(category, a.getCategories().get(0).getTitle());
        }

        int byTag = RequestIntentService.requestArticlesByTag(context, tag, 1, 10, receiver);
        assertTrue(awaitList(byTag, 1).getInt("resultCount") > 0);
        assertFalse(ArticleRepository.getInstance().getArticlesByTag(tag).isEmpty());

        // Popular articles are stored without being counted.
        int popular = RequestIntentService.requestPopularArticles(context, receiver);
        assertEquals(0, awaitList(popular, 0).getInt("resultCount"));
        List<ArticleModel> mostRead = ArticleRepository.getInstance().getPopularArticles("");
        assertTrue(mostRead.get(0).getReadCount() >= mostRead.get(mostRead.size() - 1).getReadCount());
    }

    @Test
    public void savedArticlesNeedTheStoredUsersCredentials() {
        User.getInstance().clear();
        Bundle refused = await(RequestIntentService.requestMyArticles(context, receiver));
        assertEquals(1, refused.getInt("status"));
        assertEquals(ErrorType.AuthFailureError.ordinal(), refused.getInt("errorCode"));
        assertEquals(401, refused.getInt("networkStatusCode"));

        AppHost.login();
        int mine = RequestIntentService.requestMyArticles(context, receiver);
        awaitList(mine, 0);
        List<ArticleModel> userArticles = ArticleRepository.getInstance().getUserArticles(AppHost.USER_ID, "");
        assertNotNull(byId(userArticles, 105));
        assertNotNull(byId(userArticles, 102));
        User.getInstance().clear();
    }

    @Test
    public void searchAnswersType2AndRandomArticleType3() {
        int search = RequestIntentService.requestSearch(context, "lantern", receiver);
        Bundle found = await(search);
        assertEquals(0, found.getInt("status"));
        assertEquals(2, found.getInt("typeResult"));
        ArrayList<ArticleModel> hits = found.getParcelableArrayList("searchResults");
        assertEquals(1, hits.size());
        assertEquals("Mason Jar Lanterns", hits.get(0).getTitle());

        int random = RequestIntentService.requestRandomArticle(context, receiver);
        Bundle answer = await(random);
        assertEquals(0, answer.getInt("status"));
        assertEquals(3, answer.getInt("typeResult"));
        ArticleModel article = answer.getParcelable("resultArticle");
        assertFalse(article.getTitle().isEmpty());
        assertFalse(article.getCategories().isEmpty());
    }

    @Test
    public void repositoryReadsBackEachArticleWithItsCategoriesAndTags() {
        awaitList(RequestIntentService.requestHomeArticles(context, 1, 100, receiver), 1);

        // The server's own view, through the app's list request.
        PostListResponse[] server = new PostListResponse[1];
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(
                RequestFactory.getInstance().getPosts(1, 100, r -> server[0] = r, e -> { }));
        assertTrue(AppHost.idleUntil(() -> server[0] != null, 30000));

        List<ArticleModel> stored = ArticleRepository.getInstance().getAllArticles();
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

        // An article without tags reads back without tags. It is removed again, so the lists of
        // later tests never show it.
        ArticleRepository repository = new ArticleRepository();
        List<ArticleModel> untagged = new ArrayList<>();
        try {
            untagged.add(new ArticleModel(new JSONObject("{\"id\":9001,\"type\":\"post\",\"url\":\"u\",\"title\":\"t\","
                    + "\"content\":\"c\",\"categories\":[{\"id\":9002,\"post_count\":1,\"title\":\"c\",\"parent\":0}]}")));
            repository.insertArticles(untagged);
            ArticleModel readBack = byId(repository.getAllArticles(), 9001);
            assertEquals(1, readBack.getCategories().size());
            assertTrue(readBack.getTags().isEmpty());
        } catch (JSONException e) {
            throw new AssertionError(e);
        } finally {
            DiyTutorialsDatabaseHelper helper = new DiyTutorialsDatabaseHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete("Article", "_id = ?", new String[] {"9001"});
            db.delete("Article_Categories", "article_id = ?", new String[] {"9001"});
            db.delete("Category", "_id = ?", new String[] {"9002"});
            helper.close();
        }
    }

    @Test
    public void serverStoppedAnswersStatus1WithTheErrorKind() {
        AppHost.stopServer();
        try {
            int code = ErrorType.NetworkError.ordinal();
            Bundle list = await(RequestIntentService.requestHomeArticles(context, 1, 10, receiver));
            Bundle search = await(RequestIntentService.requestSearch(context, "jar", receiver));
            Bundle random = await(RequestIntentService.requestRandomArticle(context, receiver));
            int type = 1;
            for (Bundle b : new Bundle[] {list, search, random}) {
                assertEquals(1, b.getInt("status"));
                assertEquals(type++, b.getInt("typeResult"));
                assertEquals(code, b.getInt("errorCode"));
                assertEquals(0, b.getInt("networkStatusCode"));
            }
        } finally {
            AppHost.startServer();
        }
    }
}
