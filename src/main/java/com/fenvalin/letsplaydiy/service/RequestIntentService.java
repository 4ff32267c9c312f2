/*
 * Runs article fetches for callers. Each static request method packs an action, its arguments and
 * a RequestResultReceiver into an Intent, stamps it with a process-wide sequence number and starts
 * the service. onHandleIntent reads the action on the IntentService worker thread and builds a
 * Volley request through RequestFactory. It tags the request so that a newer request of the same
 * kind cancels one still pending. The listeners built with this service report back through the
 * static accessors. Those accessors wrap each outcome in a Bundle with status, typeResult and
 * sequence and send it to the receiver, where the sequence ties the result to the number the
 * request method returned.
 */
package com.fenvalin.letsplaydiy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PostListErrorListener;
import unnamed.PostListResponse;
import unnamed.PostListSuccessListener;
import unnamed.PostSaveTask;
import unnamed.RequestFactory;
import unnamed.SearchErrorListener;
import unnamed.SearchSuccessListener;
import unnamed.ArticleErrorListener;
import unnamed.ArticleSuccessListener;

public class RequestIntentService extends IntentService {

    /**
     * Shared by all request types and all callers in the process. The first request gets 1 and the
     * next gets 2, so a number marks one call rather than one kind of list.
     */
    private static AtomicInteger sequenceCounter = new AtomicInteger(0);

    /**
     * IntentService uses the name for its worker thread.
     */
    public RequestIntentService(String name) {
        super(name);
    }

    /**
     * The system creates a manifest-declared service through a no-argument constructor, so this
     * one must stay.
     */
    public RequestIntentService() {
        super("MyIntentService");
    }

    /**
     * addAndGet is atomic, so two threads requesting at once get different numbers. The value
     * travels as the "sequence" extra, which onHandleIntent reads back. A null intent still uses
     * up a number.
     */
    private static int assignSequence(Intent intent) {
        int seq = sequenceCounter.addAndGet(1);
        if (intent != null) {
            intent.putExtra("sequence", seq);
        }
        return seq;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored and nothing is sent back.
        if (intent != null) {
            final String action = intent.getAction();
            // Both values are read for every action; a missing receiver gives null and a missing
            // sequence gives 0, from Bundle's defaults.
            ResultReceiver resultReceiver = intent.getExtras().getParcelable("receiver");
            int sequence = intent.getExtras().getInt("sequence");
            // An action matching none of these branches makes no request, and the receiver never
            // hears back.
            if ("com.letsplaydiy.android.service.action.HOME_ARTICLES".equals(action)) {
                // home list: without any filter
                final int page = intent.getExtras().getInt("article_list_page");
                final int articlesPerPage = intent.getExtras().getInt("article_list_articles_per_page");
                // The home list takes no filter, so null is passed; the default branch of
                // startListRequest never reads it.
                startListRequest(0, null, page, articlesPerPage, resultReceiver, sequence);
            } else if ("com.letsplaydiy.android.service.action.ARTICLES_BY_TAG".equals(action)) {
                // list by tag
                final int page = intent.getExtras().getInt("article_list_page");
                final int articlesPerPage = intent.getExtras().getInt("article_list_articles_per_page");
                final String tag = intent.getExtras().getString("article_list_tag");
                startListRequest(1, tag, page, articlesPerPage, resultReceiver, sequence);
            } else if ("com.letsplaydiy.android.service.action.ARTICLES_BY_CATEGORY".equals(action)) {
                // list by category
                final int page = intent.getExtras().getInt("article_list_page");
                final int articlesPerPage = intent.getExtras().getInt("article_list_articles_per_page");
                startListRequest(2, intent.getExtras().getString("article_list_category"), page, articlesPerPage, resultReceiver, sequence);
            } else if ("com.letsplaydiy.android.service.action.MY_ARTICLES".equals(action)) {
                // My-articles and popular lists take no filter or paging. The factory calls for
                // types 3 and 4 receive neither value, though page 0 still reaches the success
                // listener.
                startListRequest(3, "", 0, 0, resultReceiver, sequence);
            } else if ("com.letsplaydiy.android.service.action.SEARCH".equals(action)) {
                startSearchRequest(intent.getExtras().getString("search_string"), resultReceiver, sequence);
            } else if ("com.letsplaydiy.android.service.action.POPULAR_ARTICLES".equals(action)) {
                startListRequest(4, "", 0, 0, resultReceiver, sequence);
            } else if ("com.letsplaydiy.android.service.action.RANDOM_ARTICLE".equals(action)) {
                startRandomArticleRequest(resultReceiver, sequence);
            }
        }
    }

    /**
     * listType chooses the endpoint and also serves as the Volley tag: 0 home, 1 tag, 2 category,
     * 3 my articles, 4 popular. Any other value falls back to the home list.
     */
    private void startListRequest(final int listType, String filter, int page, int itemsPerPage, final ResultReceiver resultReceiver, int sequence) {
        final RequestQueue queue = LetsPlayDiyApplication.getInstance().getRequestQueue();
        PostListSuccessListener successListener = new PostListSuccessListener(this, listType, sequence, resultReceiver, page);
        PostListErrorListener errorListener = new PostListErrorListener(this, resultReceiver, sequence);
        // Cancels a still-pending request of the same list type before queuing the new one, so
        // only the latest request per list can answer; other list types keep running. Volley
        // matches tags by reference, and boxing 0 to 4 yields cached Integer objects, so this call
        // and setTag below use the same object.
        queue.cancelAll(listType);
        Request request;
        switch (listType) {
            case 2: // by category
                request = RequestFactory.getInstance().getCategoryPosts(filter, page, itemsPerPage, successListener, errorListener);
                break;
            case 1: // by tag
                request = RequestFactory.getInstance().getTagPosts(filter, page, itemsPerPage, successListener, errorListener);
                break;
            case 3: // my articles
                request = RequestFactory.getInstance().getUserArticles(successListener, errorListener);
                break;
            case 4: // popular articles
                request = RequestFactory.getInstance().getPopularArticles(successListener, errorListener);
                break;
            case 0: // home
            default:
                request = RequestFactory.getInstance().getPosts(page, itemsPerPage, successListener, errorListener);
                break;
        }

        // With caching off, every call goes to the network instead of Volley's response cache.
        request.setShouldCache(false);
        request.setTag(listType);
        // Each attempt times out after 10000 ms; the retry count and backoff multiplier keep
        // Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Reached from the listeners through executeTask; the list type, sequence and page go to the
     * task's constructor next to the receiver.
     */
    private void runTask(final int listType, final int page, PostListResponse response, ResultReceiver rec, int sequence) {
        // The raw task casts its params to PostListResponse[], so they go in as that array.
        new PostSaveTask(this, rec, listType, sequence, page).execute(new PostListResponse[] {response});
    }

    /**
     * List failures carry status 1 and typeResult 1, while random-article failures use typeResult
     * 3, which lets the receiver tell them apart.
     */
    private void deliverArticleListError(ResultReceiver resultReceiver, int errorCode, int networkStatusCode, int sequence) {
        sendErrorResultDetails(1, 1, resultReceiver, errorCode, networkStatusCode, sequence);
    }

    private void startSearchRequest(String searchQuery, ResultReceiver resultReceiver, int sequence) {

        RequestQueue queue = LetsPlayDiyApplication.getInstance().getRequestQueue();

        SearchSuccessListener successListener = new SearchSuccessListener(this, sequence, resultReceiver);
        SearchErrorListener errorListener = new SearchErrorListener(this, resultReceiver, sequence);
        // All searches share this one class tag, so a new search cancels a pending one. The Class
        // object is a single instance, which keeps Volley's reference match of tags working.
        queue.cancelAll(PostListResponse.class);
        Request request = RequestFactory.getInstance().searchArticles(searchQuery, successListener, errorListener);
        request.setShouldCache(false);
        request.setTag(PostListResponse.class);

        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    private void startRandomArticleRequest(ResultReceiver resultReceiver, int sequence) {
        RequestQueue queue = LetsPlayDiyApplication.getInstance().getRequestQueue();
        ArticleSuccessListener successListener = new ArticleSuccessListener(this, resultReceiver, sequence);
        ArticleErrorListener errorListener = new ArticleErrorListener(this, resultReceiver, sequence);
        // A string literal is interned, so every call uses the same object and cancelAll finds the
        // previous random-article request.
        Object queueTag = "get_random_article";
        queue.cancelAll(queueTag);
        Request request = RequestFactory.getInstance().getRandomArticle(successListener, errorListener);
        request.setShouldCache(false);
        request.setTag(queueTag);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * A fetched article goes out with status 0 and typeResult 3, together with the sequence it
     * answers.
     */
    private void sendArticleResult(ArticleModel article, ResultReceiver resultReceiver, int seq) {
        Bundle results = new Bundle();
        results.putInt("sequence", seq);
        results.putParcelable("resultArticle", article);
        sendResult(0, 3, results, resultReceiver);
    }

    private void sendErrorResult(ResultReceiver resultReceiver, int errorCode, int networkStatusCode, int sequence) {
        sendErrorResultDetails(1, 3, resultReceiver, errorCode, networkStatusCode, sequence);
    }

    /**
     * Returns the HTTP status of the failed response, or 0 when the error carries no response at
     * all.
     */
    private int getErrorStatusCode(VolleyError volleyError) {
        return volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : 0;
    }

    /**
     * Adds status and typeResult to the given Bundle, changing it in place, or to a fresh Bundle
     * when it is null. The ResultReceiver code is always 0, so receivers must read status from the
     * Bundle. With a null receiver the result is dropped.
     */
    public void sendResult(int result, int dataType, Bundle inData, ResultReceiver resultReceiver) {
        Bundle data = inData != null ? inData : new Bundle();
        data.putInt("status", result);
        data.putInt("typeResult", dataType);
        if (resultReceiver != null) {
            resultReceiver.send(0, data);
        }
    }

    /**
     * Every error Bundle carries errorCode, sequence and networkStatusCode, and sendResult then
     * adds status and typeResult.
     */
    public void sendErrorResultDetails(int result, int dataType, ResultReceiver resultReceiver, int errorCode, int networkStatusCode, int sequence) {
        Bundle data = new Bundle();
        data.putInt("errorCode", errorCode);
        data.putInt("sequence", sequence);
        data.putInt("networkStatusCode", networkStatusCode);
        sendResult(result, dataType, data, resultReceiver);
    }

    /**
     * Static accessors for the Volley listeners, pointed at the private methods above.
     */
    public static void executeTask(RequestIntentService service, int listType, int sequence, PostListResponse response, ResultReceiver rec, int page) {
        service.runTask(listType, page, response, rec, sequence);
    }

    public static void sendArticleListError(RequestIntentService service, ResultReceiver resultReceiver, int errorCode, int networkStatusCode, int sequence) {
        service.deliverArticleListError(resultReceiver, errorCode, networkStatusCode, sequence);
    }

    public static int getErrorStatusCode(RequestIntentService service, VolleyError volleyError) {
        return service.getErrorStatusCode(volleyError);
    }

    public static void sendArticle(RequestIntentService service, ArticleModel article, ResultReceiver resultReceiver, int seq) {
        service.sendArticleResult(article, resultReceiver, seq);
    }

    public static void sendErrorResponse(RequestIntentService service, ResultReceiver resultReceiver, int errorCode, int networkStatusCode, int sequence) {
        service.sendErrorResult(resultReceiver, errorCode, networkStatusCode, sequence);
    }

    /**
     * The sequence extra is put before startService so that it is in the intent when the intent is
     * sent. The returned number is the value handed to this call's listeners and written into the
     * service's error and article results.
     */
    public static int requestHomeArticles(Context ctx, int page, int articlesPerPage, RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.HOME_ARTICLES");
        intent.putExtra("article_list_page", page);
        intent.putExtra("article_list_articles_per_page", articlesPerPage);
        intent.putExtra("receiver", resultReceiver);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

    /**
     * Same steps as requestHomeArticles, plus the tag. When this request is handled, a pending
     * request of the same list type is cancelled.
     */
    public static int requestArticlesByTag(Context ctx, String tag, int page, int articlesPerPage, RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.ARTICLES_BY_TAG");
        intent.putExtra("article_list_page", page);
        intent.putExtra("article_list_articles_per_page", articlesPerPage);
        intent.putExtra("article_list_tag", tag);
        intent.putExtra("receiver", resultReceiver);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

    /**
     * Same steps as the tag variant, with the category as the filter.
     */
    public static int requestArticlesByCategory(Context ctx, String category, int page, int articlesPerPage,
                                                RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.ARTICLES_BY_CATEGORY");
        intent.putExtra("article_list_page", page);
        intent.putExtra("article_list_articles_per_page", articlesPerPage);
        intent.putExtra("article_list_category", category);
        intent.putExtra("receiver", resultReceiver);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

    /**
     * No paging extras are set, and onHandleIntent does not read any for this action.
     */
    public static int requestMyArticles(Context ctx, RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.MY_ARTICLES");
        intent.putExtra("receiver", resultReceiver);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

    /**
     * Like requestMyArticles, this request carries only the receiver and the sequence.
     */
    public static int requestPopularArticles(Context ctx, RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.POPULAR_ARTICLES");
        intent.putExtra("receiver", resultReceiver);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

    /**
     * When this search is handled, a previous search still pending is cancelled, so only the
     * latest query can answer.
     */
    public static int requestSearch(Context ctx, String searchString, RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.SEARCH");
        intent.putExtra("receiver", resultReceiver);
        intent.putExtra("search_string", searchString);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

    /**
     * When this request is handled, a pending random-article request is cancelled first.
     */
    public static int requestRandomArticle(Context ctx, RequestResultReceiver resultReceiver) {
        Intent intent = new Intent(ctx, RequestIntentService.class);
        intent.setAction("com.letsplaydiy.android.service.action.RANDOM_ARTICLE");
        intent.putExtra("receiver", resultReceiver);
        int sequence = assignSequence(intent);
        ctx.startService(intent);
        return sequence;
    }

}
