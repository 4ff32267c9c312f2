/*
 * Opens the link in a new WebPageFragment and shows it only when the activity implements
 * FragmentHost; otherwise nothing is displayed.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public class FragmentUrlFallback implements UrlOpenFallback {
    @Override
    public void openFallback(Activity activity, Uri url) {
        WebPageFragment fragment = WebPageFragment.create(url.toString());
        if (activity instanceof FragmentHost) {
            ((FragmentHost) activity).showFragment(fragment);
        }
    }
}
