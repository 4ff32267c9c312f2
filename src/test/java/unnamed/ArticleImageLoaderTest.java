package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ArticleImageLoader against the content server stand-in's images (160 x 120).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleImageLoaderTest {

    /** Records what a row's target is given, in order. */
    static class RecordingTarget implements ImageTarget {
        final List<String> events = new ArrayList<>();
        Drawable placeholder;
        Drawable error;
        Bitmap bitmap;
        ImageResponseInfo info;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, ImageResponseInfo responseInfo) {
            events.add("loaded");
            this.bitmap = bitmap;
            this.info = responseInfo;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            events.add("failed");
            error = errorDrawable;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            events.add("prepare");
            placeholder = placeHolderDrawable;
        }
    }

    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    private static String image(String path) {
        return System.getProperty("letsplaydiy.server") + path;
    }

    private static void load(String url, ImageTarget target) {
        Context context = RuntimeEnvironment.getApplication();
        ArticleImageLoader.with(context)
                .load(url)
                .placeholder(R.drawable.article_placeholder)
                .error(R.drawable.article_placeholder)
                .into(target);
    }

    @Test
    public void thumbnailComesFromNetworkThenFromMemory() {
        String url = image("/images/mason-jar-lanterns.jpg");
        final RecordingTarget first = new RecordingTarget();
        load(url, first);
        assertNotNull(first.placeholder);
        assertTrue(AppHost.idleUntil(() -> first.bitmap != null, 10000));
        assertEquals("[prepare, loaded]", first.events.toString());
        assertEquals(ImageResponseInfo.NETWORK, first.info);
        assertEquals(160, first.bitmap.getWidth());
        assertEquals(120, first.bitmap.getHeight());

        RecordingTarget second = new RecordingTarget();
        load(url, second);
        assertEquals("[loaded]", second.events.toString());
        assertEquals(ImageResponseInfo.MEMORY, second.info);
        assertSame(first.bitmap, second.bitmap);
    }

    @Test
    public void unknownImageGivesErrorDrawable() {
        final RecordingTarget target = new RecordingTarget();
        load(image("/images/no-such-article.jpg"), target);
        assertTrue(AppHost.idleUntil(() -> target.error != null, 10000));
        assertEquals("[prepare, failed]", target.events.toString());
        assertNull(target.bitmap);
    }

    @Test
    public void imageViewShowsBitmap() {
        final ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        ArticleImageLoader.with(RuntimeEnvironment.getApplication()).load(image("/images/pallet-wood-shelf.jpg")).into(imageView);
        assertNull(imageView.getDrawable());
        assertTrue(AppHost.idleUntil(() -> imageView.getDrawable() instanceof BitmapDrawable, 10000));
        assertEquals(160, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void newerLoadOfTheSameTargetWins() {
        final RecordingTarget target = new RecordingTarget();
        load(image("/images/no-such-article.jpg"), target);
        load(image("/images/wooden-coasters.jpg"), target);
        assertTrue(AppHost.idleUntil(() -> target.bitmap != null, 10000));
        // Give the older, failing load time to arrive; it must not reach the target.
        AppHost.idleUntil(() -> false, 500);
        assertEquals("[prepare, prepare, loaded]", target.events.toString());
    }
}
