/*
 * Volley error callback for search requests. It reports through the service's
 * sendErrorResultDetails with the fixed codes 1 and 2, VolleyErrorMapper's category ordinal, the
 * service's status code and the sequence given at construction.
 */
package unnamed;

import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

public class SearchErrorListener implements Response.ErrorListener {

    final RequestIntentService service;
    final ResultReceiver receiver;
    final int sequence;

    public SearchErrorListener(RequestIntentService service, ResultReceiver receiver, int sequence) {
        this.service = service;
        this.receiver = receiver;
        this.sequence = sequence;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        service.sendErrorResultDetails(1, 2, receiver, VolleyErrorMapper.getErrorType(error), RequestIntentService.getErrorStatusCode(service, error), sequence);
    }
}
