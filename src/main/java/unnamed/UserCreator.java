/*
 * createFromParcel passes the parcel to User's Parcel constructor, which must read the fields in
 * the order they were written. newArray returns an array filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvalin.letsplaydiy.model.User;

/**
 * Rebuilds a User from the parcel its writeToParcel wrote.
 */
public class UserCreator implements Parcelable.Creator<User> {

    @Override
    public User createFromParcel(Parcel source) {
        return new User(source);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
