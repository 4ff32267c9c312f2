/*
 * Switches a WebPageFragment between its web view and its error view according to page load
 * results. A load error hides the web view and shows the error view; a finished load removes the
 * error view only while the web view is still visible.
 */
package unnamed;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ErrorWebViewClient extends WebViewClient {
    final WebPageFragment webPage;

    ErrorWebViewClient(WebPageFragment webPageFragment) {
        webPage = webPageFragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The web view is never made visible again in this class, so after an error the later
        // onPageFinished leaves the error view showing.
        webPage.webView.setVisibility(View.INVISIBLE);
        webPage.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finished page load hides the error view, unless the load failed and hid the page.
        if (webPage.webView.getVisibility() == View.VISIBLE) {
            webPage.errorView.setVisibility(View.GONE);
        }
    }
}
