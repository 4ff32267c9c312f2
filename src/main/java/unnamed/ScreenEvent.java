/*
 * Setter that returns this for chaining; an unset name reads back as null.
 */
package unnamed;

/**
 * An analytics screen view under the given screen name.
 */
public class ScreenEvent {

    private String screenName;

    public ScreenEvent setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public String getScreenName() {
        return screenName;
    }
}
