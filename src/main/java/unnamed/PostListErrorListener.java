/*
 * Volley error callback for article-list requests. It keeps the service, receiver and sequence
 * from construction and reports a failure through RequestIntentService.sendArticleListError, with
 * VolleyErrorMapper's category ordinal and the service's status code, so the receiver can match
 * the error to its request.
 */
package unnamed;

import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

public class PostListErrorListener implements Response.ErrorListener {

    final RequestIntentService service;
    final ResultReceiver receiver;
    final int sequence;

    public PostListErrorListener(RequestIntentService service, ResultReceiver receiver, int sequence) {
        this.service = service;
        this.receiver = receiver;
        this.sequence = sequence;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        RequestIntentService.sendArticleListError(service, receiver, VolleyErrorMapper.getErrorType(error), RequestIntentService.getErrorStatusCode(service, error),
                sequence);
    }
}
