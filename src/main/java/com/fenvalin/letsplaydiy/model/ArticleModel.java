/*
 * Holds one article and builds it from one of three sources: an API JSON object, a database cursor
 * row, or a Parcel written by writeToParcel. The JSON path also parses nested category and tag
 * arrays into CategoryResponse and TagResponse objects. The cursor path leaves both lists empty.
 * Only getters are exposed, so fields never change after construction.
 */
package com.fenvalin.letsplaydiy.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArticleModelCreator;

/**
 * Model representing an article.
 */
public class ArticleModel implements Parcelable {

    public static final Parcelable.Creator<ArticleModel> CREATOR = new ArticleModelCreator();
    private int articleId;
    private String type;
    private String url;
    private String status;
    private String title;
    private String content;
    private List<CategoryResponse> categories;
    private List<TagResponse> tags;

    private String excerpt;

    private String thumbnailUrl;

    private int readCount;

    public int getArticleId() {
        return articleId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public List<CategoryResponse> getCategories() {
        return categories;
    }

    public List<TagResponse> getTags() {
        return tags;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * id, type, url, title and content are required, and getInt or getString throws JSONException
     * when one is missing. status, excerpt, thumbnail and read_count are optional and fall back to
     * an empty string or 0.
     */
    public ArticleModel(JSONObject json) throws JSONException {

        this.articleId = json.getInt("id");
        this.type = json.getString("type");
        this.url = json.getString("url");
        this.status = json.optString("status");
        this.title = json.getString("title");
        this.content = json.getString("content");
        this.excerpt = json.optString("excerpt");

        // Prefers thumbnail_images.full.url over the top-level thumbnail. For
        // {"thumbnail_images":{"full":{"url":"a"}},"thumbnail":"b"} the result is "a", and without
        // "full" it is "b". A full object that lacks url yields an empty string, not the fallback.
        JSONObject thumbnailImages = json.optJSONObject("thumbnail_images");
        if (thumbnailImages != null) {
            JSONObject fullImage = thumbnailImages.optJSONObject("full");
            this.thumbnailUrl = fullImage != null ? fullImage.optString("url") : json.optString("thumbnail");
        } else {
            this.thumbnailUrl = json.optString("thumbnail");
        }

        this.readCount = json.optInt("read_count");

        // Every constructor creates both lists, so getCategories and getTags never return null,
        // even when the JSON has no such array.
        categories = new ArrayList<>();
        JSONArray jsonArrayCategories = json.optJSONArray("categories");

        if (jsonArrayCategories != null && jsonArrayCategories.length() > 0) {
            for (int i = 0; i < jsonArrayCategories.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, which fails
                // the whole article.
                JSONObject jsonObjectCategories = jsonArrayCategories.getJSONObject(i);
                categories.add(new CategoryResponse(jsonObjectCategories));
            }
        }

        tags = new ArrayList<>();
        JSONArray jsonArrayTags = json.optJSONArray("tags");

        if (jsonArrayTags != null && jsonArrayTags.length() > 0) {
            for (int i = 0; i < jsonArrayTags.length(); i++) {
                JSONObject jsonObjectTags = jsonArrayTags.getJSONObject(i);
                tags.add(new TagResponse(jsonObjectTags));
            }
        }
    }

    /**
     * The column names differ from the JSON keys: excerpt comes from introText and thumbnailUrl
     * from introImageUrl. Categories and tags are not read from this row, so both lists start
     * empty.
     */
    public ArticleModel(Cursor cursor) {

        this.articleId = cursor.getInt(cursor.getColumnIndex("_id"));
        this.type = cursor.getString(cursor.getColumnIndex("type"));
        this.url = cursor.getString(cursor.getColumnIndex("url"));
        this.status = cursor.getString(cursor.getColumnIndex("status"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.content = cursor.getString(cursor.getColumnIndex("content"));
        this.excerpt = cursor.getString(cursor.getColumnIndex("introText"));
        this.thumbnailUrl = cursor.getString(cursor.getColumnIndex("introImageUrl"));
        this.readCount = cursor.getInt(cursor.getColumnIndex("readCount"));

        categories = new ArrayList<>();
        tags = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is the wire format and must match the Parcel constructor exactly. readCount is
     * written last, after both lists, so moving it on one side only would misread every value that
     * follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(articleId);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(excerpt);
        dest.writeString(thumbnailUrl);
        dest.writeTypedList(categories);
        dest.writeTypedList(tags);
        dest.writeInt(readCount);
    }

    public ArticleModel(Parcel p) {

        articleId = p.readInt();
        type = p.readString();
        url = p.readString();
        status = p.readString();
        title = p.readString();
        content = p.readString();
        excerpt = p.readString();
        thumbnailUrl = p.readString();

        categories = new ArrayList<>();
        p.readTypedList(categories, CategoryResponse.CREATOR);

        tags = new ArrayList<>();
        p.readTypedList(tags, TagResponse.CREATOR);
        readCount = p.readInt();
    }
}
