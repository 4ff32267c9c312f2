/*
 * Turns the tag index into TagResponse objects, kept in the array's order.
 */
package unnamed;

import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag index: {"tags": [tag, ...]}. A missing "tags" gives an empty list.
 */
public class TagListResponse {

    private List<TagResponse> tags = new ArrayList<>();

    public TagListResponse(JSONObject json) throws JSONException {
        // optJSONArray also returns null when "tags" holds something other than an array, so that
        // case also gives an empty list.
        JSONArray jsonArrayTags = json.optJSONArray("tags");
        if (jsonArrayTags != null) {
            for (int i = 0; i < jsonArrayTags.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, so one bad
                // element fails the whole index.
                tags.add(new TagResponse(jsonArrayTags.getJSONObject(i)));
            }
        }
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<TagResponse> getTags() {
        return tags;
    }
}
