package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

import java.util.ArrayList;

/**
 * Raw listener: the response must be a PostListResponse, or the cast throws.
 */
public class SearchSuccessListener implements Response.Listener {

    final RequestIntentService service;
    final int sequence;
    final ResultReceiver receiver;

    public SearchSuccessListener(RequestIntentService service, int sequence, ResultReceiver receiver) {
        this.service = service;
        this.sequence = sequence;
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Object response) {
        deliverSearchResults((PostListResponse) response);
    }

    public void deliverSearchResults(PostListResponse response) {
        Bundle resultData = new Bundle();
        resultData.putInt("sequence", sequence);
        // getPosts must return an ArrayList of Parcelable items. Any other List type makes this
        // cast throw.
        resultData.putParcelableArrayList("searchResults", (ArrayList<? extends Parcelable>) response.getPosts());
        // First argument 0 marks success, where SearchErrorListener passes 1. Second argument 2 is
        // shared with that error path.
        service.sendResult(0, 2, resultData, receiver);
    }
}
