package unnamed;

public abstract interface OnCategoryOrTagSelected {
    /**
     * isCategory is true for a category title and false for a tag title.
     */
    public abstract void onCategoryOrTagSelected(String title, boolean isCategory);
}
