/*
 * Builds, but does not send, Volley requests for the content server's account, article, category,
 * tag, favourite and device endpoints. Each method puts its form fields into a map, appends a
 * fixed path to SERVER_URI and wraps both, with the caller's listeners, in a request type matched
 * to the response; sending it is left to the caller. Several article calls read the application's
 * category lock and send an empty string when none is set. The single instance comes from
 * RequestFactoryHolder, whose static field is created when that class is first loaded.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestFactory {

    /**
     * The content server; the system property letsplaydiy.server points runs at another one.
     */
    private static final String SERVER_URI = System.getProperty("letsplaydiy.server", "https://content.example");

    /**
     * Package-private, so outside callers get the instance through getInstance.
     */
    RequestFactory() {
    }

    public static RequestFactory getInstance() {
        // The holder class is initialized only on first use and only once, under the JVM's
        // class-initialization lock, so no explicit synchronization is needed.
        return RequestFactoryHolder.instance;
    }

    /**
     * Email, password and name are always sent; profile_image is added only when image is
     * non-null, so the server finds it missing rather than empty.
     */
    public JsonPostRequest registerUser(String name, String email, String password, String image, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("name", name);
        if (image != null) {
            params.put("profile_image", image);
        }

        JsonPostRequest request = new JsonPostRequest(SERVER_URI + "/mobil/register", params, listener, errorListener);

        return request;
    }

    /**
     * Same fields and null rule as registerUser, posted to the social registration path instead.
     */
    public JsonPostRequest registerWithSocial(String name, String email, String password, String image, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("name", name);
        if (image != null) {
            params.put("profile_image", image);
        }

        JsonPostRequest request = new JsonPostRequest(SERVER_URI + "/mobil/registerFBGoogle", params, listener, errorListener);

        return request;
    }

    public JsonPostRequest loginUser(String email, String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);

        JsonPostRequest request = new JsonPostRequest(SERVER_URI + "/mobil/login", params, listener, errorListener);

        return request;
    }

    /**
     * No form fields are sent; the authenticated request type is the only thing that sets this
     * call apart from the plain JSON posts.
     */
    public AuthenticatedJsonPostRequest logoutUser(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();

        AuthenticatedJsonPostRequest request = new AuthenticatedJsonPostRequest(SERVER_URI + "/mobil/logout", params, listener, errorListener);

        return request;
    }

    /**
     * The endpoint takes no parameters, but an empty map is still passed to the request
     * constructor.
     */
    public CategoriesPostRequest getCategoryIndex(Response.Listener<CategoriesResponse> listener, Response.ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        CategoriesPostRequest request = new CategoriesPostRequest(SERVER_URI + "/api/get_category_index/", params, listener, errorListener);

        return request;
    }

    public FavouriteListGetRequest getFavourites(Response.Listener<FavouritesListResponse> listener, Response.ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        FavouriteListGetRequest request = new FavouriteListGetRequest(SERVER_URI + "/mobil/favourites", params, listener, errorListener);

        return request;
    }

    public TagsListPostRequest getTagIndex(Response.Listener<TagListResponse> listener, Response.ErrorListener errorListener) {

        HashMap<String, String> params = new HashMap<>();
        TagsListPostRequest request = new TagsListPostRequest(SERVER_URI + "/api/get_tag_index/", params, listener, errorListener);

        return request;
    }

    /**
     * page is always sent, but count only when it is positive, so 0 or a negative value leaves the
     * page size to the server; e.g. page 3 with count 0 posts just {page=3}.
     */
    public ArticlesListPostRequest getPosts(int page, int count, Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (count > 0) {
            params.put("count", String.valueOf(count));
        }

        ArticlesListPostRequest request = new ArticlesListPostRequest(SERVER_URI + "/api/get_posts/", params, false, listener, errorListener);

        return request;
    }

    /**
     * Same paging rule as getPosts, plus the category slug, which is put in the map unchecked.
     */
    public ArticlesListPostRequest getCategoryPosts(String categorySlug, int page, int count, Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (count > 0) {
            params.put("count", String.valueOf(count));
        }
        params.put("category_slug", categorySlug);

        ArticlesListPostRequest request = new ArticlesListPostRequest(SERVER_URI + "/api/get_category_posts/", params, false, listener, errorListener);

        return request;
    }

    /**
     * Same paging rule as getPosts, with the tag slug put in the map unchecked.
     */
    public ArticlesListPostRequest getTagPosts(String tagSlug, int page, int count, Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (count > 0) {
            params.put("count", String.valueOf(count));
        }
        params.put("tag_slug", tagSlug);

        ArticlesListPostRequest request = new ArticlesListPostRequest(SERVER_URI + "/api/get_tag_posts/", params, false, listener, errorListener);

        return request;
    }

    /**
     * The search text is sent unchanged, with no paging fields.
     */
    public ArticlesListPostRequest searchArticles(String search, Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("search", search);

        ArticlesListPostRequest request = new ArticlesListPostRequest(SERVER_URI + "/mobil/searcharticlescategorylock", params, false, listener, errorListener);

        return request;
    }

    /**
     * A null category lock becomes an empty string, so the category field is always present.
     */
    public ArticlesListPostRequest getPopularArticles(Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        String category = LetsPlayDiyApplication.getInstance().getCategoryLock();
        params.put("category", category == null ? "" : category);

        ArticlesListPostRequest request = new ArticlesListPostRequest(SERVER_URI + "/mobil/populararticlescategorylock", params, false, listener, errorListener);

        return request;
    }

    /**
     * setShouldCache(false) stops Volley from caching the response to this write.
     */
    public AuthenticatedJsonPostRequest saveUserArticle(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("article", String.valueOf(id));
        String category = LetsPlayDiyApplication.getInstance().getCategoryLock();
        params.put("category", category == null ? "" : category);

        AuthenticatedJsonPostRequest request = new AuthenticatedJsonPostRequest(SERVER_URI + "/mobil/saveuserarticlecategorylock", params, listener, errorListener);
        request.setShouldCache(false);

        return request;
    }

    /**
     * LOW priority lets queued requests with higher priority go first, and caching is turned off
     * as for the other writes.
     */
    public JsonPostRequest addPopularArticle(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("article", String.valueOf(id));

        JsonPostRequest request = new JsonPostRequest(SERVER_URI + "/mobil/addPopularArticle", params, listener, errorListener, Request.Priority.LOW);
        request.setShouldCache(false);

        return request;
    }

    /**
     * Passes true for the ArticlesListPostRequest flag that every other list call here sets to
     * false.
     */
    public ArticlesListPostRequest getUserArticles(Response.Listener<PostListResponse> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        String category = LetsPlayDiyApplication.getInstance().getCategoryLock();
        params.put("category", category == null ? "" : category);
        ArticlesListPostRequest request = new ArticlesListPostRequest(SERVER_URI + "/mobil/userarticlescategorylock", params, true, listener, errorListener);

        return request;
    }

    /**
     * addFavourite and deleteFavourite post the same favourite field to different paths, both
     * through the authenticated request type.
     */
    public AuthenticatedJsonPostRequest addFavourite(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("favourite", String.valueOf(id));

        AuthenticatedJsonPostRequest request = new AuthenticatedJsonPostRequest(SERVER_URI + "/mobil/addFavourite", params, listener, errorListener);

        return request;
    }

    public AuthenticatedJsonPostRequest deleteFavourite(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("favourite", String.valueOf(id));

        AuthenticatedJsonPostRequest request = new AuthenticatedJsonPostRequest(SERVER_URI + "/mobil/deleteFavourite", params, listener, errorListener);

        return request;
    }

    /**
     * String.valueOf turns a null id into the text "null" rather than leaving the field null.
     */
    public AuthenticatedJsonPostRequest registerDevice(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("android_id", String.valueOf(id));

        AuthenticatedJsonPostRequest request = new AuthenticatedJsonPostRequest(SERVER_URI + "/mobil/registerDevice", params, listener, errorListener);

        return request;
    }

    /**
     * Fetches one article by numeric id; the response is parsed into an ArticleModel.
     */
    public ArticlePostRequest getPost(int id, Response.Listener<ArticleModel> listener, Response.ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("post_id", String.valueOf(id));

        ArticlePostRequest request = new ArticlePostRequest(SERVER_URI + "/api/get_post/", params, listener, errorListener);
        return request;
    }

    /**
     * Like the popular-articles call, this sends the category lock, or an empty string when none
     * is set.
     */
    public ArticlePostRequest getRandomArticle(Response.Listener<ArticleModel> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        String category = LetsPlayDiyApplication.getInstance().getCategoryLock();
        params.put("category", category == null ? "" : category);

        ArticlePostRequest request = new ArticlePostRequest(SERVER_URI + "/mobil/randomarticlecategorylock", params, listener, errorListener);
        return request;
    }

    /**
     * Null or empty names return null. Otherwise the slug picks an image under the tablet or phone
     * folder; e.g. "Kid's Crafts" on a phone gives SERVER_URI +
     * "/mobil/categoriesTags/phone/kids-crafts.jpg".
     */
    public static String getCategoryImageUrl(String categoryName) {
        if (TextUtils.isEmpty(categoryName)) {
            return null;
        } else {
            // Trimming happens before the replacements, so leading and trailing spaces never
            // become hyphens; each inner space becomes its own hyphen, so "a  b" gives "a--b".
            String categorySlug = categoryName.toLowerCase().trim();
            categorySlug = categorySlug.replace("'", "");
            categorySlug = categorySlug.replace(" ", "-");
            return RequestFactory.SERVER_URI + "/mobil/categoriesTags/" + (LetsPlayDiyApplication.isTablet() ? "tablet/" : "phone/") + categorySlug + ".jpg";
        }
    }

}
