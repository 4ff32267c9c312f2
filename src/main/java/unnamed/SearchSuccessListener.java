/*
 * Volley success callback for search. It bundles the sequence, and the returned posts under
 * "searchResults", and passes them to service.sendResult with the fixed codes 0 and 2, the same
 * first code PostSaveTask uses.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

public class SearchSuccessListener implements Response.Listener<PostListResponse> {

    final RequestIntentService service;
    final int sequence;
    final ResultReceiver receiver;

    public SearchSuccessListener(RequestIntentService service, int sequence, ResultReceiver receiver) {
        this.service = service;
        this.sequence = sequence;
        this.receiver = receiver;
    }

    @Override
    public void onResponse(PostListResponse response) {
        deliverSearchResults(response);
    }

    public void deliverSearchResults(PostListResponse response) {
        Bundle resultData = new Bundle();
        resultData.putInt("sequence", sequence);
        // A null post list is stored as a null entry, so the receiver can find the key without a
        // list behind it.
        resultData.putParcelableArrayList("searchResults", response.getPosts());
        service.sendResult(0, 2, resultData, receiver);
    }
}
