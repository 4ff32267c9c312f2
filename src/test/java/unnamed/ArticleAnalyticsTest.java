/*
 * Checks that each ArticleAnalytics call reaches the tracker by reading the newest message logged
 * under the "Tracker" tag. An article read must become an event hit with category, action and
 * label. A search must become a screen view that carries the query. A toggle switched off must
 * become an event labelled off.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleAnalyticsTest {

    /**
     * Expects at least one logged hit, because an empty log makes get(-1) throw.
     */
    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void eventsReachTheApplicationsTracker() {
        ArticleAnalytics.trackArticleRead("Paper boat");
        String hit = lastHit();
        assertTrue(hit, hit.contains("&t=event") && hit.contains("&ec=Article")
                && hit.contains("&ea=Article Read") && hit.contains("&el=Paper boat"));

        ArticleAnalytics.trackSearch("felt");
        hit = lastHit();
        assertTrue(hit, hit.contains("&t=screenview") && hit.contains("&cd=felt"));

        ArticleAnalytics.trackToggle("night mode", false);
        hit = lastHit();
        assertTrue(hit, hit.contains("&ea=night mode") && hit.contains("&el=off"));
    }
}
