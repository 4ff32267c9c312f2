/*
 * Lazily created singleton that holds the last category and tag lists received, shared by every
 * screen that reads or refreshes them.
 */
package unnamed;

import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.List;

/**
 * In-memory cache of the category and tag indexes for the life of the process. A list is null
 * until its index has arrived once.
 */
public class CategoryStore {

    private static CategoryStore instance;

    private List<CategoryResponse> categories;
    private List<TagResponse> tags;

    /**
     * synchronized so two threads calling first can't each create an instance; the list accessors
     * are not synchronized.
     */
    public static synchronized CategoryStore getInstance() {
        if (instance == null) {
            instance = new CategoryStore();
        }
        return instance;
    }

    public List<CategoryResponse> getCategories() {
        return categories;
    }

    /**
     * The setters keep the caller's list itself, so later changes to that list show here.
     */
    public void setCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    public List<TagResponse> getTags() {
        return tags;
    }

    public void setTags(List<TagResponse> tags) {
        this.tags = tags;
    }
}
