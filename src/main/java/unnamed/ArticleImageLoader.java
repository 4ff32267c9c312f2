/*
 * Loads article images from a memory cache or from the network. load returns an ImageRequest bound
 * to this loader. enqueue records an action as its target's newest and queues it on a pool of
 * three threads. download decodes the stream, caches the bitmap under the action's key and posts
 * the action to mainThreadHandler. deliver then passes the bitmap or the error on only if the
 * action is still its target's newest.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's image loader: with(context).load(url).placeholder(res).error(res).into(target). Images
 * come from a memory cache or are downloaded on background threads and handed to the target on
 * the main thread.
 */
public class ArticleImageLoader {

    private static final String TAG = "ArticleImageLoader";

    /**
     * Handler of the main thread; loader threads send their finished actions to it.
     */
    static final Handler mainThreadHandler = new ImageDeliveryHandler(Looper.getMainLooper());

    /**
     * One builder per thread, so createKey can run on loader and main threads without sharing a
     * buffer.
     */
    private static final StringBuilderThreadLocal KEY_BUILDER = new StringBuilderThreadLocal();

    private static ArticleImageLoader instance;

    /**
     * Always the application context, so the shared loader holds no activity.
     */
    final Context context;
    private final Downloader downloader;
    private final ThreadPoolExecutor executor;
    private final ImageMemoryCache memoryCache;

    /**
     * The newest action of each target (main thread only); an older action of the same target
     * delivers nothing, so a recycled row never gets the image of its previous article.
     */
    private final Map<Object, Action<?>> targetActions = new WeakHashMap<>();

    private ArticleImageLoader(Context context) {
        this.context = context;
        downloader = DownloaderProvider.createDownloader(context);
        // Three core threads, three at most, and an unbounded queue: the pool never grows past
        // three, and extra loads wait in the queue.
        executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory());
        // Idle threads end after 60 seconds, so no threads stay alive while no images are loading.
        executor.allowCoreThreadTimeOut(true);
        memoryCache = new ImageMemoryCache(memoryCacheSize(context));
    }

    /**
     * Returns the loader of the application that context belongs to; one loader per application.
     */
    public static synchronized ArticleImageLoader with(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a new loader, with an empty cache and its own pool.
        if (instance == null || instance.context != appContext) {
            instance = new ArticleImageLoader(appContext);
        }
        return instance;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url);
    }

    /**
     * A seventh of the app's heap, in bytes; the large heap counts when the manifest asks for it.
     */
    private static int memoryCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = activityManager.getMemoryClass();
        // The large memory class is read only from Honeycomb on; older versions keep the normal
        // class even with the flag.
        if (largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            memoryClass = LargeMemoryHelper.largeMemoryClass(activityManager);
        }
        // Example: a memory class of 64 gives 1024*1024*64/7 = 9586980 bytes.
        return 1024 * 1024 * memoryClass / 7;
    }

    /**
     * Memory cache key of an image URL, built in this thread's own builder.
     */
    static String createKey(String url) {
        StringBuilder builder = KEY_BUILDER.get();
        // Empties the reused builder, so no earlier key is left in front of this one.
        builder.setLength(0);
        builder.append(url);
        return builder.toString();
    }

    Bitmap getFromMemory(String key) {
        return memoryCache.get(key);
    }

    /**
     * Main thread: the target is served from memory, so any load still running for it is dropped.
     */
    void cancel(Object target) {
        targetActions.remove(target);
    }

    /**
     * Main thread: makes action the target's newest and starts its download.
     */
    void enqueue(Action<?> action) {
        // Replacing an older entry for the same target makes that older action fail the check in
        // deliver.
        targetActions.put(action.getTarget(), action);
        executor.execute(new ImageLoadRunnable(action));
    }

    /**
     * Loader thread: downloads and decodes the action's image, keeps it in memory and sends the
     * action to the main thread; a failed load leaves result null.
     */
    void download(Action<?> action) {
        try {
            InputStream stream = downloader.load(action.request.url);
            try {
                // decodeStream returns null for data it can't decode, which ends as a failed load.
                // The finally block closes the stream in either case.
                action.result = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // Only IOException is caught here; the action is still posted below, so the target
            // gets its error.
            Log.w(TAG, "Image load failed: " + action.request.url, e);
        }
        // Failed loads are not cached, so a failed URL has no memory entry.
        if (action.result != null) {
            memoryCache.put(action.key, action.result);
        }
        // Posted even on failure, so deliver decides on the main thread between complete and
        // showError.
        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(0, action));
    }

    /**
     * Main thread: hands the result to the target, unless the target is gone or has a newer
     * action.
     */
    void deliver(Action<?> action) {
        Object target = action.getTarget();
        // Example: a row asks for image A, then image B. When A's download arrives the map holds
        // B's action, so A is dropped and B's image is shown later.
        if (target == null || targetActions.get(target) != action) {
            return;
        }
        // Removed before delivery, so the map no longer holds the finished action.
        targetActions.remove(target);
        if (action.result != null) {
            // Only downloaded bitmaps reach deliver, hence NETWORK.
            action.complete(action.result, ImageResponseInfo.NETWORK);
        } else {
            action.showError();
        }
    }

}
