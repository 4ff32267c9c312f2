package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

public class AdLoadListener extends AdListener {

    final ArticleActivity activity;
    final NativeExpressAdView adView;
    final VideoController videoController;

    public AdLoadListener(ArticleActivity activity, NativeExpressAdView adView, VideoController videoController) {
        this.activity = activity;
        this.adView = adView;
        this.videoController = videoController;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The view stays GONE until a later load succeeds and onAdLoaded makes it VISIBLE again.
        super.onAdFailedToLoad(errorCode);

        // Hide the ad view if it can not be loaded.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        // Show the ad view when it is loaded.
        adView.setVisibility(View.VISIBLE);

        // Log whether or not the ad contains a video asset.
        if (videoController.hasVideoContent()) {
            Log.d("ArticleActivity", "Received an ad that contains a video asset.");
        } else {
            Log.d("ArticleActivity", "Received an ad that does not contain a video asset.");
        }
    }

}
