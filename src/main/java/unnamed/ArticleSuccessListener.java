/*
 * Volley success callback for a single-article request. It keeps the service, receiver and
 * sequence given at construction and passes the parsed ArticleModel, with them, to
 * RequestIntentService.sendArticle. deliverArticle is public, so the same delivery path can also
 * be called without a network response.
 */
package unnamed;

import android.support.v4.os.ResultReceiver;

import com.android.volley.Response;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

public class ArticleSuccessListener implements Response.Listener<ArticleModel> {

    final RequestIntentService service;
    final ResultReceiver receiver;
    final int sequence;

    public ArticleSuccessListener(RequestIntentService service, ResultReceiver receiver, int sequence) {
        this.service = service;
        this.receiver = receiver;
        this.sequence = sequence;
    }

    @Override
    public void onResponse(ArticleModel response) {
        deliverArticle(response);
    }

    public void deliverArticle(ArticleModel articleResponse) {
        RequestIntentService.sendArticle(service, articleResponse, receiver, sequence);
    }
}
