/*
 * Volley error callback for a single-article request. It keeps the service, receiver and sequence
 * given at construction, and on failure it forwards them with VolleyErrorMapper's category ordinal
 * and the service's status code, so the receiver can tell which request failed.
 */
package unnamed;

import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

public class ArticleErrorListener implements Response.ErrorListener {

    final RequestIntentService service;
    final ResultReceiver receiver;
    final int sequence;

    public ArticleErrorListener(RequestIntentService service, ResultReceiver receiver, int sequence) {
        this.service = service;
        this.receiver = receiver;
        this.sequence = sequence;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        RequestIntentService.sendErrorResponse(service, receiver, VolleyErrorMapper.getErrorType(error), RequestIntentService.getErrorStatusCode(service, error), sequence);
    }
}
