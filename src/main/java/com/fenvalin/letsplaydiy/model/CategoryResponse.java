/*
 * Holds one category (id, post count, title and parent id). It is built from an API JSON object,
 * from a database cursor row under either of two column naming schemes, or from a Parcel written
 * by writeToParcel.
 */
package com.fenvalin.letsplaydiy.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CategoryResponseCreator;

/**
 * Model representing a category
 */
public class CategoryResponse implements Parcelable {

    public static final Creator<CategoryResponse> CREATOR = new CategoryResponseCreator();
    private int categoryId;
    private int postCount;
    private String title;
    private int parentId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getPostCount() {
        return postCount;
    }

    public String getTitle() {
        return title;
    }

    public int getParentId() {
        return parentId;
    }

    /**
     * All four keys are required, and a missing one throws JSONException, which the ArticleModel
     * JSON constructor passes on to its caller.
     */
    public CategoryResponse(JSONObject jsonObjectCategory) throws JSONException { // populate API CATEGORY

        this.categoryId = jsonObjectCategory.getInt("id");
        this.postCount = jsonObjectCategory.getInt("post_count");
        this.title = jsonObjectCategory.getString("title");
        this.parentId = jsonObjectCategory.getInt("parent");
    }

    /**
     * When specialCursor is true, the Category-suffixed columns are read, for example _idCategory
     * instead of _id; when false, the plain names are read. A null Boolean throws
     * NullPointerException on unboxing.
     */
    public CategoryResponse(Cursor cursor, Boolean specialCursor) { // populate DATABASE CATEGORY

        if (specialCursor) {

            this.categoryId = cursor.getInt(cursor.getColumnIndex("_idCategory"));
            this.postCount = cursor.getInt(cursor.getColumnIndex("numberOfArticlesCategory"));
            this.title = cursor.getString(cursor.getColumnIndex("titleCategory"));
            this.parentId = cursor.getInt(cursor.getColumnIndex("parentCategory"));

        } else {

            this.categoryId = cursor.getInt(cursor.getColumnIndex("_id"));
            this.postCount = cursor.getInt(cursor.getColumnIndex("numberOfArticles"));
            this.title = cursor.getString(cursor.getColumnIndex("title"));
            this.parentId = cursor.getInt(cursor.getColumnIndex("parent"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, count, title and parent in that order, and the Parcel constructor below must read
     * them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(categoryId);
        dest.writeInt(postCount);
        dest.writeString(title);
        dest.writeInt(parentId);
    }

    public CategoryResponse(Parcel p) {

        categoryId = p.readInt();
        postCount = p.readInt();
        title = p.readString();
        parentId = p.readInt();
    }
}
