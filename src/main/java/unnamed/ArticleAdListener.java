package unnamed;

import com.google.android.gms.ads.AdListener;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

/**
 * ArticleActivity ad listener
 */
public class ArticleAdListener extends AdListener {
    final ArticleActivity activity;

    public ArticleAdListener(ArticleActivity articleActivity) {
        this.activity = articleActivity;
    }

    /**
     * Closing the ad also finishes the activity, so the ad is the last thing shown before leaving.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // close the article when the ad closes
        activity.finish();
    }
}
