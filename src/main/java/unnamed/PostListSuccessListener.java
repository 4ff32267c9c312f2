/*
 * Volley success callback for article-list requests. It keeps the service, save mode, sequence,
 * receiver and page number from construction and passes the parsed PostListResponse, with them, to
 * RequestIntentService.executeTask. The constructor takes mode before sequence and receiver before
 * page, an order unlike the other listeners.
 */
package unnamed;

import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

public class PostListSuccessListener implements Response.Listener<PostListResponse> {

    final RequestIntentService service;
    final int mode;
    final int sequence;
    final ResultReceiver receiver;
    final int page;

    public PostListSuccessListener(RequestIntentService service, int mode, int sequence, ResultReceiver receiver, int page) {
        this.service = service;
        this.mode = mode;
        this.sequence = sequence;
        this.receiver = receiver;
        this.page = page;
    }

    @Override
    public void onResponse(PostListResponse response) {
        deliverPosts(response);
    }

    public void deliverPosts(PostListResponse response) {
        RequestIntentService.executeTask(service, mode, sequence, response, receiver, page);
    }
}
