package unnamed;

import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

/**
 * Raw listener: the response must be an ArticleModel, or the cast throws.
 */
public class ArticleSuccessListener implements Response.Listener {

    final RequestIntentService service;
    final ResultReceiver receiver;
    final int sequence;

    public ArticleSuccessListener(RequestIntentService service, ResultReceiver receiver, int sequence) {
        this.service = service;
        this.receiver = receiver;
        this.sequence = sequence;
    }

    @Override
    public void onResponse(Object response) {
        deliverArticle((ArticleModel) response);
    }

    public void deliverArticle(ArticleModel articleResponse) {
        RequestIntentService.sendArticle(service, articleResponse, receiver, sequence);
    }
}
