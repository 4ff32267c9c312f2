/*
 * Callback that a host activity implements to receive the chosen title and whether it is a
 * category (true) or a tag (false).
 */
package unnamed;

public interface OnCategoryOrTagSelected {
    void onCategoryOrTagSelected(String title, boolean isCategory);
}
