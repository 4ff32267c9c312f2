/*
 * Logs when an ad's video playback ends, then runs the base callback; the other video lifecycle
 * events keep the base behavior.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.VideoController;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    final ArticleActivity activity;

    public VideoLifecycleListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        Log.d("ArticleActivity", "Video playback is finished.");
        super.onVideoEnd();
    }

}
