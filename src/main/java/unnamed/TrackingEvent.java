/*
 * Each setter returns this, so an event can be built in one chain. Any field that is never set
 * stays null, and the order of the setter calls does not matter.
 */
package unnamed;

/**
 * An analytics event with a category, an action and an optional label.
 */
public class TrackingEvent {

    private String label;
    private String action;
    private String category;

    public TrackingEvent setLabel(String label) {
        this.label = label;
        return this;
    }

    public TrackingEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public TrackingEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }
}
