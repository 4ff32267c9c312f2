/*
 * Sends one analytics event per user action through the shared AnalyticsTracker instance. Every
 * method is static and stateless: it fetches the tracker, builds a single event with chained
 * setters and passes it to track. Most actions become a TrackingEvent with a label, action and
 * category. Searches become a ScreenEvent, article actions and the add-article request become an
 * ActionEvent, and settings and toggles become a SettingEvent or ToggleEvent carrying a name and
 * an on/off flag.
 */
package unnamed;

public class ArticleAnalytics {
    /**
     * The category name becomes the label, and "Category" is the action under the "Article List"
     * category, so every category shares one action and only the label differs.
     */
    public static void trackCategoryOpened(String categoryName) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setLabel(categoryName).setAction("Category").setCategory("Article List"));
    }

    public static void trackTagOpened(String tagName) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setLabel(tagName).setAction("Tag").setCategory("Article List"));
    }

    public static void trackArticleSavedList(String articleTitle) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setLabel(articleTitle).setAction("Article Saved - List").setCategory("Article List"));
    }

    /**
     * The search keyword is reported as a screen name, not as a label, so searches appear as
     * screen views. For example, "paper" is sent as the screen "paper".
     */
    public static void trackSearch(String keyword) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new ScreenEvent().setScreenName(keyword));
    }

    public static void trackArticleRead(String articleTitle) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setLabel(articleTitle).setAction("Article Read").setCategory("Article"));
    }

    public static void trackArticleSavedDetail(String articleTitle) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setLabel(articleTitle).setAction("Article Saved - Detail").setCategory("Article"));
    }

    /**
     * The caller's action string is the label under the "Article" category; this event type takes
     * no separate action value.
     */
    public static void trackArticleAction(String action) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new ActionEvent().setLabel(action).setCategory("Article"));
    }

    public static void trackAddNewArticleRequest() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new ActionEvent().setLabel("add new article request").setCategory("addNewArticle"));
    }

    public static void trackArticleImage(String articleTitle) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setLabel(articleTitle).setAction("Article Image").setCategory("Article"));
    }

    /**
     * The same setting name can be sent with either flag value, so on and off are reported as
     * separate events with one name.
     */
    public static void trackSetting(String setting, boolean isEnabled) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new SettingEvent().setName(setting).setEnabled(isEnabled));
    }

    public static void trackToggle(String button, boolean toggled) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new ToggleEvent().setName(button).setEnabled(toggled));
    }

    /**
     * No label is set here, so this event carries only its action and the "Other" category.
     */
    public static void trackMyArticlesOpened() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setAction("My Articles Opened").setCategory("Other"));
    }

    public static void trackBuyAdsFree() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setAction("Buy Ads Free").setCategory("Other"));
    }

    /**
     * The location string is used as the action, not the label, so each place that offers rating
     * becomes its own action under "Rate App".
     */
    public static void trackRateApp(String location) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.track(new TrackingEvent().setAction(location).setCategory("Rate App"));
    }
}
