/*
 * Implemented by an activity that can display a given fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentHost {
    void showFragment(Fragment fragment);
}
