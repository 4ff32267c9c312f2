/*
 * Turns the app's event objects into Google Analytics hits. Each track overload builds one hit
 * from its event and sends it on the tracker the application holds. The overloads differ only in
 * which fields become the category, action and label. Screen events set the tracker's screen name
 * first.
 */
package unnamed;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends the app's analytics events as hits through the application's Google Analytics tracker.
 * The application must exist before the first event.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    /**
     * Synchronized, so two threads calling at once get the same instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private Tracker getTracker() {
        // Fetched on every call rather than kept, so it always comes from the current application
        // instance.
        return LetsPlayDiyApplication.getInstance().getTracker();
    }

    public void track(TrackingEvent event) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(event.getCategory())
                .setAction(event.getAction()).setLabel(event.getLabel()).build());
    }

    public void track(ActionEvent event) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory(event.getCategory())
                .setLabel(event.getLabel()).build());
    }

    /**
     * The screen name stays set on the tracker for the hits after it.
     */
    public void track(ScreenEvent event) {
        Tracker tracker = getTracker();
        // Set before sending, because the screen view hit takes its name from the tracker.
        tracker.setScreenName(event.getScreenName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Settings and toggles go as events of the Setting or Toggle category, the name as action and
     * on or off as label.
     */
    public void track(SettingEvent event) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory("Setting")
                .setAction(event.getName()).setLabel(event.isEnabled() ? "on" : "off").build());
    }

    public void track(ToggleEvent event) {
        getTracker().send(new HitBuilders.EventBuilder().setCategory("Toggle")
                .setAction(event.getName()).setLabel(event.isEnabled() ? "on" : "off").build());
    }
}
