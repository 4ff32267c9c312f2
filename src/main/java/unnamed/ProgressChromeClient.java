/*
 * Copies a WebView's load progress, from 0 to 100, into the WebPageFragment's progress bar, and
 * hides the bar once loading completes.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebPageFragment webPage;

    ProgressChromeClient(WebPageFragment webPageFragment) {
        webPage = webPageFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webPage.progressBar.setProgress(newProgress);
        // Once hidden with GONE, the bar is never made visible again by this class.
        if (newProgress >= 100) {
            webPage.progressBar.setVisibility(View.GONE);
        }
    }
}
