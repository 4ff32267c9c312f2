/*
 * Parcelable creator that rebuilds CategoryResponse objects by passing each parcel to the class's
 * Parcel constructor; newArray gives an empty typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvalin.letsplaydiy.model.CategoryResponse;

/**
 * Rebuilds a CategoryResponse from the parcel its writeToParcel wrote.
 */
public class CategoryResponseCreator implements Parcelable.Creator<CategoryResponse> {

    @Override
    public CategoryResponse createFromParcel(Parcel source) {
        return new CategoryResponse(source);
    }

    @Override
    public CategoryResponse[] newArray(int size) {
        return new CategoryResponse[size];
    }
}
