/*
 * Drives ArticleImageLoader through the article screen and the home list against the server
 * AppHost starts, and reads each outcome from what the ImageView ends up holding. CENTER_CROP
 * marks a loaded picture, while CENTER_INSIDE with a 48-pixel bitmap marks the error drawable.
 * Each test opens its screen, polls AppHost.idleUntil until a load settles, then compares bitmaps
 * by identity or width. The three tests cover the memory copy on a second visit, a URL that fails,
 * and a recycled row whose old loads finish after it was rebound.
 */
package unnamed;

import static com.fenvalin.letsplaydiy.AppHost.openArticle;
import static com.fenvalin.letsplaydiy.AppHost.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * ArticleImageLoader with the app's own targets, against the content server stand-in's images
 * (160 x 120; the placeholder is 48 x 48).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleImageLoaderTest {

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    /**
     * Returns null while the view holds no drawable or one that is not a BitmapDrawable, so
     * callers can poll for non-null while a load is pending.
     */
    private static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void articlePicturesComeFromNetworkThenFromMemory() throws Exception {
        ImageView header = ArticleActivity.getArticleImage(openArticle(post(101)));
        // CENTER_CROP is the sign that the fetched picture has replaced the placeholder; 10000 is
        // the wait limit handed to idleUntil.
        assertTrue(AppHost.idleUntil(() -> header.getScaleType() == ImageView.ScaleType.CENTER_CROP, 10000));
        Bitmap picture = bitmap(header);
        assertEquals(160, picture.getWidth());

        // A second visit shows the header at once, from memory; its body pictures are views.
        ArticleActivity again = openArticle(post(101));
        // assertSame rather than equals: the second screen must show the very Bitmap object the
        // first load produced, which shows it came from the loader's memory and not from a new
        // decode.
        assertSame(picture, bitmap(ArticleActivity.getArticleImage(again)));
        // Child 2 of parentContainer is taken as post 101's first body picture, so this index has
        // to follow any change in the article layout's child order.
        ImageView attachment = (ImageView) ((ViewGroup) again.findViewById(R.id.parentContainer)).getChildAt(2);
        assertTrue(AppHost.idleUntil(() -> bitmap(attachment) != null, 10000));
        assertEquals(120, bitmap(attachment).getWidth());
    }

    @Test
    public void unknownPictureLeavesTheErrorDrawableShownWhole() throws Exception {
        // The URL names the running server but a file the test expects it not to have, so the load
        // fails on the answer and not on the address.
        String missing = System.getProperty("letsplaydiy.server") + "/images/no-such-article.jpg";
        JSONObject post = post(103);
        // Without thumbnail_images, the test relies on the header trying the thumbnail URL it puts
        // in next.
        post.remove("thumbnail_images");
        ImageView header = ArticleActivity.getArticleImage(openArticle(post.put("thumbnail", missing)));
        // Matches the loader's whole failure message for this exact URL rather than any failure.
        assertTrue(AppHost.idleUntil(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ArticleImageLoader")) {
                if (item.msg.equals("Image load failed: " + missing)) return true;
            }
            return false;
        }, 10000));
        // A condition that never holds makes idleUntil spend its whole 300; its result is ignored,
        // and the pause gives late callbacks time to touch the view before the checks.
        AppHost.idleUntil(() -> false, 300);
        // After a failure the 48-pixel error drawable must still be shown whole with
        // CENTER_INSIDE, not cropped as a picture is.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, header.getScaleType());
        assertEquals(48, bitmap(header).getWidth());
    }

    /** A row bound to a new article while its old picture loads shows only the new one. */
    @Test
    public void recycledRowShowsOnlyItsNewArticlesPicture() throws Exception {
        User.getInstance().clear();
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // A one-element array lets the lambda hand the found fragment out, since lambdas capture
        // only effectively final locals.
        ArticleListFragment[] recent = {null};
        assertTrue(AppHost.idleUntil(() -> {
            Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // The wait also requires row 0's picture to be loaded already (CENTER_CROP), so
                // shown below holds a real picture.
                if (f.getArguments().getInt("key_selected_mode") == 0) recent[0] = (ArticleListFragment) f;
            }
            ArticleViewHolder row = recent[0] == null ? null
                    : (ArticleViewHolder) recent[0].recyclerView.findViewHolderForAdapterPosition(0);
            return row != null && row.imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP;
        }, 15000));
        ArticleListFragment list = recent[0];
        ArticleViewHolder row = (ArticleViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        Bitmap shown = bitmap(row.imageView);
        ArticleImageLoader loader = ArticleImageLoader.with(activity);

        // The last row gets an article whose picture nothing else loads.
        String otherUrl = System.getProperty("letsplaydiy.server") + "/images/mason-jar-lanterns.jpg?recycled";
        JSONObject post = post(101);
        post.remove("thumbnail_images");
        // The last item is replaced without notifying the adapter, and row is bound to it
        // directly, as recycling would do.
        int other = list.items.size() - 1;
        list.items.set(other, new ArticleModel(post.put("thumbnail", otherUrl)));
        // Binding row to the other article starts its load, and binding it straight back to
        // position 0 means that load's late result must not land on this row.
        list.adapter.onBindViewHolder(row, other);
        list.adapter.onBindViewHolder(row, 0);
        // getFromMemory turning non-null shows the stale load has finished; only after that does
        // the bitmap comparison prove it was ignored.
        assertTrue(AppHost.idleUntil(() -> loader.getFromMemory(otherUrl) != null, 10000));
        AppHost.idleUntil(() -> false, 300);
        assertNotNull(shown);
        assertSame(shown, bitmap(row.imageView));

        // Rebound at once to an article without a picture, the row shows none, in the bar's own colours.
        String lateUrl = otherUrl + "-late";
        list.items.set(other, new ArticleModel(post.put("thumbnail", lateUrl)));
        list.adapter.onBindViewHolder(row, other);
        JSONObject bare = post(102);
        bare.remove("thumbnail_images");
        // An empty thumbnail gives an article with no picture, and the late load for lateUrl,
        // started by the bind before, must not put its bitmap on the row.
        list.items.set(other, new ArticleModel(bare.put("thumbnail", "")));
        list.adapter.onBindViewHolder(row, other);
        assertTrue(AppHost.idleUntil(() -> loader.getFromMemory(lateUrl) != null, 10000));
        AppHost.idleUntil(() -> false, 300);
        // No drawable at all, and the title must be drawn in article_list_bottom_bar_text.
        assertNull(row.imageView.getDrawable());
        assertEquals(activity.getResources().getColor(R.color.article_list_bottom_bar_text), row.titleView.getCurrentTextColor());
    }
}
