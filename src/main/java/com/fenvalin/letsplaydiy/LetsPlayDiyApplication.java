/*
 * Sets up process-wide services when the app starts and hands them out through a static instance.
 * onCreate runs a bootstrap step and a lifecycle hook, then creates two Volley queues: one for
 * general requests and one behind an image loader with a small in-memory bitmap cache. It then
 * loads typefaces into FontHolder, starts the ads and Facebook SDKs, reads the category lock and
 * app URI from resources, and starts AppInitializer. getInstance returns null until onCreate
 * reaches its assignment, and isTablet goes through getInstance. The analytics tracker is built
 * lazily on first request.
 */
package com.fenvalin.letsplaydiy;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Method;

import unnamed.ErrorReporter;
import unnamed.AppInitializer;
import unnamed.FontHolder;
import unnamed.PreferenceStore;
import unnamed.ActivityLifecycleHandler;
import unnamed.BootstrapHelper;

public class LetsPlayDiyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate; isTablet dereferences it through getInstance, so onCreate must have
     * run first.
     */
    private static LetsPlayDiyApplication sInstance;

    private ImageLoader.ImageCache imageCache;
    /**
     * Images get their own queue, so image downloads wait apart from the requests sent through
     * getRequestQueue.
     */
    private RequestQueue imageRequestQueue;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static final Uri websiteUri = Uri.parse("http://www.craftsite.example/");
    /**
     * Not final: onCreate replaces this default with the app_uri string resource, so anything read
     * before then sees the default.
     */
    public static Uri appUri = Uri.parse("android-app://com.fenvalin.letsplaydiy/http/www.craftsite.example/");

    private Tracker tracker;
    /**
     * Empty means no lock; onCreate overwrites it from the category_lock resource.
     */
    private String categoryLock = "";

    public static LetsPlayDiyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        BootstrapHelper.init(getBaseContext());

        ActivityLifecycleHandler.register(this, new ErrorReporter());

        sInstance = this;

        requestQueue = Volley.newRequestQueue(this);
        imageRequestQueue = Volley.newRequestQueue(this);
        // The loader looks every image up in this cache first: the 20 most recently used.
        final LruCache<String, Bitmap> bitmaps = new LruCache<>(20);
        // Bridges Volley's cache interface to the LruCache; a null from getBitmap counts as a
        // miss, and the loader then requests the image on imageRequestQueue.
        imageCache = new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return bitmaps.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                bitmaps.put(url, bitmap);
            }
        };
        imageLoader = new ImageLoader(imageRequestQueue, imageCache);

        initTypefaces();

        String appId = this.getString(R.string.facebook_app_id);
        // A missing id is reported through ErrorReporter rather than thrown, so the rest of
        // startup still runs.
        if (TextUtils.isEmpty(appId)) {
            ErrorReporter.report(new Exception("facebook app id pt firebase admob nu e setat!"));
        } else {
            MobileAds.initialize(getApplicationContext(), appId);
        }
        FacebookSdk.sdkInitialize(getApplicationContext());

        categoryLock = getApplicationContext().getResources().getString(R.string.category_lock);
        appUri = Uri.parse(getApplicationContext().getResources().getString(R.string.app_uri));

        AppInitializer.with(this).start();

        // Initialize the Google Mobile Ads SDK.
        if(!PreferenceStore.getInstance().isAdsFree()){
            MobileAds.initialize(this, getString(R.string.admob_app_id));
        }

    }
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private void initTypefaces() {

        // Each font is read from the assets folder once per process; a missing file makes
        // createFromAsset throw, which stops onCreate.
        FontHolder.fontRegular = Typeface.createFromAsset(getAssets(), "roboto/Roboto-Regular.ttf");
        FontHolder.fontBold = Typeface.createFromAsset(getAssets(), "roboto/Roboto-Bold.ttf");
        FontHolder.fontItalic = Typeface.createFromAsset(getAssets(), "roboto/Roboto-Italic.ttf");
        FontHolder.fontLight = Typeface.createFromAsset(getAssets(), "roboto/Roboto-Light.ttf");
        FontHolder.fontMedium = Typeface.createFromAsset(getAssets(), "roboto/Roboto-Medium.ttf");
        FontHolder.fontCondensed = Typeface.createFromAsset(getAssets(), "roboto/Roboto-Condensed.ttf");
        FontHolder.fontMono = Typeface.createFromAsset(getAssets(), "roboto/Roboto-BoldItalic.ttf");
    }


    /**
     * Returns true when the smallest screen width is at least 600dp on API 13 and up, or when the
     * layout size is at least xlarge on API 11 and 12; earlier versions give false. Both checks go
     * through reflection, and any exception becomes false. Example: a 600dp tablet qualifies, a
     * 360dp phone does not.
     */
    public static boolean isTablet() {
        boolean xlarge = false;
        Context context = getInstance().getApplicationContext();
        try {
            // Compute screen size
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Configuration config = context.getResources().getConfiguration();
                int widthDp = config.getClass().getDeclaredField("smallestScreenWidthDp").getInt(config);
                if (widthDp >= 600) {
                    xlarge = true;
                }
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Configuration config = context.getResources().getConfiguration();
                Method m = config.getClass().getMethod("isLayoutSizeAtLeast", int.class);
                xlarge=  (Boolean) m.invoke(config, Configuration.SCREENLAYOUT_SIZE_XLARGE);
            }
        } catch (Exception x) {
            xlarge = false;
        }

        return xlarge;
    }
    /**
     * Synchronized so concurrent first calls can't both see null and build two trackers. The first
     * call creates the tracker from the analytics XML and turns on automatic activity reports;
     * later calls return the same object.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.analytics);
            analytics.enableAutoActivityReports(this);
        }
        return tracker;
    }

    /**
     * Any non-empty string counts, whitespace included.
     */
    public boolean hasCategoryLock() {
        return !(categoryLock.isEmpty());
    }

    public String getCategoryLock() {
        return categoryLock;
    }
}
