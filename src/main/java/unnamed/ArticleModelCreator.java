/*
 * Parcelable creator that Android uses to rebuild ArticleModel objects: each parcel goes to
 * ArticleModel's Parcel constructor, and newArray gives an empty typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvalin.letsplaydiy.model.ArticleModel;

/**
 * Rebuilds an ArticleModel from the parcel its writeToParcel wrote.
 */
public class ArticleModelCreator implements Parcelable.Creator<ArticleModel> {

    @Override
    public ArticleModel createFromParcel(Parcel source) {
        return new ArticleModel(source);
    }

    @Override
    public ArticleModel[] newArray(int size) {
        return new ArticleModel[size];
    }
}
