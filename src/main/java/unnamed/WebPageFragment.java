/*
 * create puts the URL in the arguments. onCreateView inflates the layout, fills the three view
 * fields, attaches the two clients built on this fragment, and starts the load. The fields are
 * filled before the clients are attached, so the clients find them set.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvalin.letsplaydiy.R;

/**
 * Shows a web page inside the app when no custom tab can be opened. The URL comes in the
 * "arg_url" argument.
 */
public class WebPageFragment extends Fragment {

    /**
     * Package-visible, and each client gets the fragment itself to reach these views.
     */
    WebView webView;
    View errorView;
    ProgressBar progressBar;

    public static WebPageFragment create(String url) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString("arg_url", url);
        // Unlike constructor parameters, arguments are restored when the fragment manager
        // recreates the fragment, so the URL survives recreation.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        errorView = view.findViewById(R.id.errorView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // The clients hide the progress bar when loading ends and show the error view on failure.
        webView.setWebViewClient(new ErrorWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Runs on every onCreateView, so a view rebuilt from the back stack loads the page again.
        webView.loadUrl(getArguments().getString("arg_url"));
        return view;
    }
}
