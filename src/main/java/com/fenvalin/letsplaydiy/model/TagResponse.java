/*
 * Holds one tag (id, post count and title). It is built from an API JSON object, a database cursor
 * row or a Parcel, the same way as CategoryResponse but without a parent id.
 */
package com.fenvalin.letsplaydiy.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TagResponseCreator;

/**
 * Model representing a tag.
 */
public class TagResponse implements Parcelable {

    public static final Parcelable.Creator<TagResponse> CREATOR = new TagResponseCreator();
    private int tagId;
    private int postCount;
    private String title;

    public int getTagId() {
        return tagId;
    }

    public int getPostCount() {
        return postCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * id, post_count and title are all required, and any missing key throws JSONException.
     */
    public TagResponse(JSONObject jsonObjectTag) throws JSONException { // populate API TAGS

        this.tagId = jsonObjectTag.getInt("id");
        this.postCount = jsonObjectTag.getInt("post_count");
        this.title = jsonObjectTag.getString("title");
    }

    /**
     * When specialCursor is true, the Tag-suffixed columns are read (_idTag, numberOfArticlesTag,
     * titleTag); otherwise _id, numberOfArticles and title are read. A null argument throws on
     * unboxing.
     */
    public TagResponse(Cursor cursor, Boolean specialCursor) { // populate DATABASE TAGS

        if (specialCursor) {

            this.tagId = cursor.getInt(cursor.getColumnIndex("_idTag"));
            this.postCount = cursor.getInt(cursor.getColumnIndex("numberOfArticlesTag"));
            this.title = cursor.getString(cursor.getColumnIndex("titleTag"));

        } else {

            this.tagId = cursor.getInt(cursor.getColumnIndex("_id"));
            this.postCount = cursor.getInt(cursor.getColumnIndex("numberOfArticles"));
            this.title = cursor.getString(cursor.getColumnIndex("title"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: id, then count, then title.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(tagId);
        dest.writeInt(postCount);
        dest.writeString(title);
    }

    public TagResponse(Parcel p) {

        tagId = p.readInt();
        postCount = p.readInt();
        title = p.readString();
    }
}
