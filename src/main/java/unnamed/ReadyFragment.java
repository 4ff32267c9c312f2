/*
 * Reports whether the fragment is attached and its view has been created.
 */
package unnamed;

import android.support.v4.app.Fragment;

public class ReadyFragment extends Fragment {

    protected boolean isViewReady() {
        return isAdded() && getView() != null;
    }

}
