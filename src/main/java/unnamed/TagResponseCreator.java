/*
 * createFromParcel passes the parcel to TagResponse's Parcel constructor, which must read the
 * fields in the order they were written. newArray returns an array filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvalin.letsplaydiy.model.TagResponse;

/**
 * Rebuilds a TagResponse from the parcel its writeToParcel wrote.
 */
public class TagResponseCreator implements Parcelable.Creator<TagResponse> {

    @Override
    public TagResponse createFromParcel(Parcel source) {
        return new TagResponse(source);
    }

    @Override
    public TagResponse[] newArray(int size) {
        return new TagResponse[size];
    }
}
