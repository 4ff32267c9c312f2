/*
 * A chainable holder of an analytics category and label; AnalyticsTracker sends it as an event hit
 * without an action.
 */
package unnamed;

/**
 * An analytics event with a category and a label but no action.
 */
public class ActionEvent {

    private String label;
    private String category;

    /**
     * Returns this, so the setters can be chained.
     */
    public ActionEvent setLabel(String label) {
        this.label = label;
        return this;
    }

    public ActionEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }
}
