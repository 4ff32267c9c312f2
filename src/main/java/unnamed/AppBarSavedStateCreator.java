package unnamed;

import android.os.Parcel;
import android.support.design.widget.AppBarLayout;

/**
 * Parcel creator that rebuilds AppBarLayout.Behavior.SavedState with the supplied class loader.
 */
public final class AppBarSavedStateCreator implements ParcelCreatorCallbacks {

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader cls) {
        return newSavedState(parcel, cls);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public AppBarLayout.Behavior.SavedState newSavedState(Parcel parcel, ClassLoader cls) {
        return new AppBarLayout.Behavior.SavedState(parcel, cls);
    }

    /**
     * Returns an array of the requested size with every element null, as parcel creators expect.
     */
    public AppBarLayout.Behavior.SavedState[] newSavedStateArray(int size) {
        return new AppBarLayout.Behavior.SavedState[size];
    }

}
