/*
 * Saves one page of fetched articles off the main thread, then reports to a ResultReceiver.
 * doInBackground passes its arguments to saveArticles, which writes through ArticleRepository in
 * the way mode selects. onPostExecute then runs on the main thread and bundles the returned count,
 * the noResults flag, the sequence and the page for service.sendResult.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

import java.util.List;

public class PostSaveTask extends AsyncTask {

    final RequestIntentService service;
    boolean noResults = true;

    ResultReceiver receiver;
    int sequence;
    int resultPage;
    int mode;

    public PostSaveTask(RequestIntentService service, ResultReceiver receiver, int mode, int sequence, int resultPage) {
        this.service = service;
        this.receiver = receiver;
        this.sequence = sequence;
        this.resultPage = resultPage;
        this.mode = mode;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only the first PostListResponse in the arguments is used.
        return saveArticles((PostListResponse[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        sendResult((Integer) o);
    }

    protected Integer saveArticles(PostListResponse... params) {
        int resultCount = 0;
        if (params != null && params.length != 0) {
            PostListResponse response = params[0];
            List<ArticleModel> posts = response.getPosts();
            // noResults stays true when there are no arguments or posts is null; otherwise it
            // records whether the list is empty.
            noResults = true;
            if (posts != null) {
                // Mode 3 links the posts to the current user and mode 4 inserts them without
                // keeping a count, so resultCount stays 0 for both. Any other mode inserts the
                // posts and reports the count returned by the repository.
                if (mode == 3) {
                    ArticleRepository.getInstance().linkArticlesToUser(User.getInstance(), posts);
                } else if (mode == 4) {
                    ArticleRepository.getInstance().insertArticles(posts);
                } else {
                    resultCount = ArticleRepository.getInstance().insertArticles(posts);
                }
                noResults = posts.isEmpty();
            }
        }
        return resultCount;
    }

    protected void sendResult(Integer result) {
        Bundle resultData = new Bundle();
        resultData.putInt("sequence", sequence);
        resultData.putBoolean("noResults", noResults);
        resultData.putInt("resultCount", result);
        resultData.putInt("resultPage", resultPage);
        // noResults is written in doInBackground and read here, and AsyncTask runs onPostExecute
        // only after the background work ends.
        service.sendResult(0, 1, resultData, receiver);
    }
}
