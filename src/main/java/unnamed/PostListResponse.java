/*
 * Turns one page of the post list into ArticleModel objects, kept in the array's order.
 */
package unnamed;

import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of articles: {"posts": [article, ...]}. A missing "posts" gives an empty list.
 */
public class PostListResponse {

    private ArrayList<ArticleModel> posts = new ArrayList<>();

    public PostListResponse(JSONObject json) throws JSONException {
        // optJSONArray also returns null when "posts" holds something other than an array, so that
        // case also gives an empty list.
        JSONArray jsonArrayPosts = json.optJSONArray("posts");
        if (jsonArrayPosts != null) {
            for (int i = 0; i < jsonArrayPosts.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, so one bad
                // element fails the whole page.
                posts.add(new ArticleModel(jsonArrayPosts.getJSONObject(i)));
            }
        }
    }

    /**
     * Returns the list itself, so changes made by the caller show up here.
     */
    public ArrayList<ArticleModel> getPosts() {
        return posts;
    }
}
