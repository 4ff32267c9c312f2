/*
 * Support code shared by the Robolectric tests. startServer runs a ContentServer over the
 * stubs/server directory and puts its base URL in the server system property, which both the
 * request code and server(path) read. Robolectric runs no services by itself, so runServices
 * replays RequestIntentService intents by hand, and idleUntil alternates that with idling the main
 * looper until a condition holds. post and openArticle fetch an article and open ArticleActivity
 * with it; login fills the User singleton. Call startServer before anything that reads the
 * property.
 */
package com.fenvalin.letsplaydiy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;
import com.fenvalin.letsplaydiy.service.RequestIntentService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

/**
 * Hosts the app in tests: the content server stand-in (stubs/server) on a loopback port, the
 * started RequestIntentService intents, the main looper and the known user's login.
 */
public final class AppHost {

    /** The user of the stand-in's data (stubs/server/content.txt). */
    public static final int USER_ID = 1;
    /**
     * Has to match the account in the server's data, because the saved-article query in the tests
     * sends these same values.
     */
    public static final String USER_EMAIL = "ana@example.com";
    public static final String USER_PASSWORD = "glue-and-paper";
    public static final String USER_NAME = "Ana Crafter";

    /**
     * Starts or stops the one server of the JVM. It is kept in the system properties, which every
     * Robolectric sandbox shares, so all test classes reach the same server and port.
     */
    private static final String SWITCH_KEY = "letsplaydiy.server.switch";

    private AppHost() {
    }

    /**
     * Starts the stand-in once per JVM (again on the same port after stopServer) and points
     * RequestFactory at it through the system property letsplaydiy.server.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void startServer() {
        // Stored as an Object in the shared Properties map, hence the unchecked cast.
        // Properties.put accepts any value, whereas setProperty only takes Strings.
        Consumer<Boolean> serverSwitch = (Consumer<Boolean>) System.getProperties().get(SWITCH_KEY);
        if (serverSwitch == null) {
            // When basedir is not set this falls back to the working directory, so tests must then
            // run from the module root.
            ContentServer server = new ContentServer(new File(System.getProperty("basedir", "."), "stubs/server"));
            // An array so the lambda can update it. It starts at 0, then holds the port start
            // returned, and that port is passed to the next start.
            int[] port = {0};
            serverSwitch = on -> {
                if (on) {
                    port[0] = server.start(port[0]);
                    // Rewritten on every start, so readers always see the port in use.
                    System.setProperty("letsplaydiy.server", "http://127.0.0.1:" + port[0]);
                } else {
                    server.stop();
                }
            };
            System.getProperties().put(SWITCH_KEY, serverSwitch);
        }
        // Reached on every call, so each test class's @BeforeClass turns the server on.
        serverSwitch.accept(true);
    }

    @SuppressWarnings("unchecked")
    public static synchronized void stopServer() {
        // Does nothing when no server was ever started in this JVM.
        Consumer<Boolean> serverSwitch = (Consumer<Boolean>) System.getProperties().get(SWITCH_KEY);
        if (serverSwitch != null) {
            serverSwitch.accept(false);
        }
    }

    /**
     * Runs every started RequestIntentService intent, as the system would; other started services
     * are dropped.
     */
    public static void runServices() {
        Intent intent;
        // getNextStartedService removes each intent it returns. The loop therefore ends once the
        // queue is empty, and that includes intents started while an earlier one was being
        // handled.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Intents with no explicit component, or aimed at other services, are taken off the
            // queue but not run.
            if (intent.getComponent() != null
                    && RequestIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                // handleIntent calls the service's onHandleIntent on the test thread.
                Robolectric.buildIntentService(RequestIntentService.class, intent).create().handleIntent();
            }
        }
    }

    /**
     * Runs the services and idles the main looper until the condition holds or the time is up.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        // Wall-clock deadline. The condition is checked before the deadline is, so a condition
        // that becomes true in the last round still counts. With 10000 ms and 20 ms sleeps this
        // makes at most about 500 rounds, fewer when each round's work takes time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            runServices();
            // Runs main-looper tasks that are due, such as responses posted back by Volley.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Gives background threads, such as Volley's network threads, time to make
                // progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again and reports the condition as it is now, without
                // waiting any longer.
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
    }

    /** The stand-in's answer to a GET of path. */
    public static String server(String path) throws Exception {
        // A plain HTTP GET made outside the app, so tests see the server's state directly.
        try (InputStream in = new URL(System.getProperty("letsplaydiy.server") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The article as the server hands it to the app's lists. */
    public static JSONObject post(int id) throws Exception {
        // The endpoint wraps the article in "post"; getJSONObject throws when that key is missing.
        return new JSONObject(server("/api/get_post/?post_id=" + id)).getJSONObject("post");
    }

    /** Opens the article screen as the app's lists do, with the article as its extra. */
    public static ArticleActivity openArticle(JSONObject post) throws Exception {
        // "article_model" is the extra ArticleActivity reads; without it the screen shows its
        // error dialog.
        Intent intent = new Intent().putExtra("article_model", new ArticleModel(post));
        // setup runs create, start, postCreate, resume and visible, so the returned activity is on
        // screen.
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    }

    /**
     * Saves the known user as LoginDialogFragment.saveUser does after the server's answer.
     */
    public static void login() {
        // getInstance returns the shared user, so every field is overwritten, leaving nothing
        // behind from an earlier test.
        User user = User.getInstance();
        user.setUserId(USER_ID);
        user.setUsername(USER_EMAIL);
        user.setPassword(USER_PASSWORD);
        user.setName(USER_NAME);
        user.setProfileImageUrl("");
        // Persists the fields, so code that reads the stored user also sees this login.
        user.save();
    }
}
