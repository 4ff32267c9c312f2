package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;
import com.fenvalin.letsplaydiy.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository that persists articles with their categories and tags in the local database.
 */
public class ArticleRepository {

    /**
     * Kept for log output; nothing in this class reads it.
     */
    private final static String TAG = ArticleRepository.class.getSimpleName();

    private static String[] COLUMNS = {
            "_id",
            "type",
            "url",
            "status",
            "title",
            "content",
            "introText",
            "introImageUrl"
    };
    private DiyTutorialsDatabaseHelper dbHelper;

    /**
     * Creates the repository backed by the application's database helper.
     */
    public ArticleRepository() {
        dbHelper = new DiyTutorialsDatabaseHelper(LetsPlayDiyApplication.getInstance());
    }

    /**
     * The holder class is loaded only on first access, so the JVM's class initialization creates
     * the shared repository once, even across threads.
     */
    public static ArticleRepository getInstance() {
        return ArticleRepositoryHolder.INSTANCE;
    }

    /**
     * Stores the article, its categories, its tags and both link tables in one transaction, so
     * either all of them persist or none do. Returns the row id from the Article insert, or -1 if
     * that insert failed.
     */
    private long insertArticle(final ArticleModel article, SQLiteDatabase db) {
        long result;

        // Start the transaction.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("_id", article.getArticleId());
            values.put("type", article.getType());
            values.put("url", article.getUrl());
            values.put("status", article.getStatus());
            values.put("title", article.getTitle());
            values.put("content", article.getContent());
            values.put("introText", article.getExcerpt());
            values.put("introImageUrl", article.getThumbnailUrl());
            values.put("readCount", article.getReadCount());
            // CONFLICT_REPLACE overwrites an existing article with the same _id, so saving a
            // fetched article again refreshes it instead of failing.
            result = db.insertWithOnConflict("Article", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // On -1 the success flag is never set, so endTransaction rolls back and no category or
            // tag rows are written for this article.
            if (result != -1) {
                // Save the categories data.
                for (CategoryResponse category : article.getCategories()) {
                    // Save the record in the Category table.
                    insertCategory(category, db);

                    // Save the record in the many-to-many table.
                    values = new ContentValues();
                    values.put("article_id", article.getArticleId());
                    values.put("category_id", category.getCategoryId());
                    // A conflicting link row is skipped rather than failing the transaction, so an
                    // article can be re-saved with links it already has.
                    db.insertWithOnConflict("Article_Categories", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }

                // Save the tags data.
                for (TagResponse tag : article.getTags()) {
                    // Save the record in the Tag table.
                    insertTag(tag, db);

                    // Save the record in the many-to-many table.
                    values = new ContentValues();
                    values.put("article_id", article.getArticleId());
                    values.put("tag_id", tag.getTagId());
                    db.insertWithOnConflict("Article_Tags", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }

                // Mark the transaction as successful.
                db.setTransactionSuccessful();
            }
        } finally {
            // Runs even when an insert throws, so the transaction is always ended. It commits only
            // if setTransactionSuccessful was reached.
            db.endTransaction();
        }

        return result;
    }

    /**
     * Returns how many articles were stored. Articles whose Article insert returned -1 are not
     * counted.
     */
    public int insertArticles(final List<ArticleModel> articles) {
        // Open a new database connection in write mode.
        int result = 0;
        // The helper is closed only after the whole list is processed, since every insertArticle
        // call shares this connection.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Persist the articles collection.
        for (ArticleModel article : articles) {
            long insertResult = insertArticle(article, db);
            if (insertResult > -1)
                result ++;
        }

        // Close the database connection.
        dbHelper.close();

        return result;
    }

    private void insertCategory(final CategoryResponse category, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", category.getCategoryId());
        values.put("title", category.getTitle());
        values.put("parent", category.getParentId());
        values.put("numberOfArticles", category.getPostCount());
        db.insertWithOnConflict("Category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void insertTag(final TagResponse tag, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("_id", tag.getTagId());
        values.put("title", tag.getTitle());
        values.put("numberOfArticles", tag.getPostCount());
        db.insertWithOnConflict("Tag", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the new row id cast to int, or -1 if the insert failed.
     */
    private int insertUserArticle(final User user, final ArticleModel article, SQLiteDatabase db) {
        // Assemble the ContentValues object.
        ContentValues values = new ContentValues();
        values.put("user_id", user.getUserId());
        values.put("article_id", article.getArticleId());

        // Insert the record.
        return (int) db.insert("User_Articles", null, values);
    }

    /**
     * Each article is saved before its user link, so the link points at a stored row. The count
     * covers only user links; the article insert result is not checked.
     */
    public int linkArticlesToUser(final User user, final List<ArticleModel> articles) {
        // Open a new database connection in write mode.
        int result = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Persist the articles collection.
        for (ArticleModel article : articles) {
            // Try to save the article.
            insertArticle(article, db);

            // Save the mapping between the article and the current user.
            int insertResult = insertUserArticle(user, article, db);
            if (insertResult > -1)
                result ++;
        }

        // Close the database connection.
        dbHelper.close();

        return result;
    }

    public List<ArticleModel> getAllArticles() {
        // There are no criteria, thus the whereClause and whereArgs should be null.
        return queryArticles(null, null);
    }

    public List<ArticleModel> getArticlesByTag(String tagTitle) {
        // Matching on Tag.title keeps only joined rows with that tag, so each returned article's
        // tag list holds just that tag.
        return queryArticles(" WHERE Tag.title = ? ", new String[] { tagTitle });
    }

    public List<ArticleModel> getArticlesByCategory(String categoryTitle) {
        return queryArticles(" WHERE Category.title = ? ", new String[] { categoryTitle });
    }

    /**
     * An empty or null categoryTitle returns all of the user's articles. Otherwise only rows in
     * that category are kept, which also drops articles with no category.
     */
    public List<ArticleModel> getUserArticles(int userId, String categoryTitle) {
        // Open a new database connection in read mode.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Assemble the query.
        String query = "SELECT Article._id," +
                "Article.type," +
                "Article.url," +
                "Article.status," +
                "Article.title," +
                "Article.content," +
                "Article.introText," +
                "Article.introImageUrl," +
                "Article.readCount," +
                "Category._id AS _idCategory," +
                "Category.title AS titleCategory," +
                "Category.parent AS parentCategory," +
                "Category.numberOfArticles AS numberOfArticlesCategory," +
                "Tag._id AS _idTag," +
                "Tag.title AS titleTag," +
                "Tag.numberOfArticles AS numberOfArticlesTag" +
                " FROM Article" +
                " LEFT JOIN Article_Categories ON Article._id = Article_Categories.article_id" +
                " LEFT JOIN Category ON Article_Categories.category_id = Category._id" +
                " LEFT JOIN Article_Tags ON Article._id = Article_Tags.article_id" +
                " LEFT JOIN Tag ON Article_Tags.tag_id = Tag._id" +
                " JOIN User_Articles ON Article._id = User_Articles.article_id" +
                " WHERE User_Articles.user_id = ? ";
        // Arguments are added in the same order as their placeholders are appended to the query.
        List<String> argsList = new ArrayList<>();
        argsList.add(String.valueOf(userId));
        if (!TextUtils.isEmpty(categoryTitle)) {
            query += " AND Category.title = ? ";
            argsList.add(categoryTitle);
        }
        // Higher User_Articles._id comes first.
        query += " ORDER BY User_Articles._id DESC";

        // Query the database table that stores the user articles.
        Cursor cursor = db.rawQuery(query, argsList.toArray(new String[0]));

        // Read the results.
        List<ArticleModel> articles = null;
        try {
            articles = readArticles(cursor);
        } catch (Exception e) {
            // A read failure is reported and an empty list is returned instead of throwing.
            ErrorReporter.report(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Return the list of articles.
        if (articles == null)
            return new ArrayList<>();
        return articles;
    }

    public List<ArticleModel> getPopularArticles(String categoryTitle) {
        // Open a new database connection in read mode.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Assemble the query.
        String query = "SELECT Article._id," +
                "Article.type," +
                "Article.url," +
                "Article.status," +
                "Article.title," +
                "Article.content," +
                "Article.introText," +
                "Article.introImageUrl," +
                "Article.readCount," +
                "Category._id AS _idCategory," +
                "Category.title AS titleCategory," +
                "Category.parent AS parentCategory," +
                "Category.numberOfArticles AS numberOfArticlesCategory," +
                "Tag._id AS _idTag," +
                "Tag.title AS titleTag," +
                "Tag.numberOfArticles AS numberOfArticlesTag" +
                " FROM Article" +
                " LEFT JOIN Article_Categories ON Article._id = Article_Categories.article_id" +
                " LEFT JOIN Category ON Article_Categories.category_id = Category._id" +
                " LEFT JOIN Article_Tags ON Article._id = Article_Tags.article_id" +
                " LEFT JOIN Tag ON Article_Tags.tag_id = Tag._id";
        // Stays null when the query has no placeholder, because rawQuery gets null rather than an
        // empty array.
        List<String> argsList = null;
        if (!TextUtils.isEmpty(categoryTitle)) {
            query += " WHERE Category.title = ? ";
            argsList = new ArrayList<>();
            argsList.add(categoryTitle);
        }
        // Articles read as often stay apart, in the id order of the other lists.
        query += " ORDER BY Article.readCount DESC, Article._id DESC";

        // Query the articles ordered by their read count.
        Cursor cursor = db.rawQuery(query, argsList == null ? null : argsList.toArray(new String[0]));

        // Read the results.
        List<ArticleModel> articles = null;
        try {
            articles = readArticles(cursor);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Return the list of articles.
        if (articles == null)
            return new ArrayList<>();
        return articles;
    }

    /**
     * whereClause is appended verbatim after the joins. It must start with a space, use ?
     * placeholders, and match whereArgs in count. When it is empty, whereArgs is ignored and all
     * articles are returned.
     */
    private List<ArticleModel> queryArticles(String whereClause, String[] whereArgs) {
        // Open a new database connection in read mode.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Query the database table that stores the articles.
        String query;
        Cursor cursor;
        if (TextUtils.isEmpty(whereClause)) {
            query = "SELECT Article._id," +
                    "Article.type," +
                    "Article.url," +
                    "Article.status," +
                    "Article.title," +
                    "Article.content," +
                    "Article.introText," +
                    "Article.introImageUrl," +
                    "Article.readCount," +
                    "Category._id AS _idCategory," +
                    "Category.title AS titleCategory," +
                    "Category.parent AS parentCategory," +
                    "Category.numberOfArticles AS numberOfArticlesCategory," +
                    "Tag._id AS _idTag," +
                    "Tag.title AS titleTag," +
                    "Tag.numberOfArticles AS numberOfArticlesTag" +
                    " FROM Article" +
                    " LEFT JOIN Article_Categories ON Article._id = Article_Categories.article_id" +
                    " LEFT JOIN Category ON Article_Categories.category_id = Category._id" +
                    " LEFT JOIN Article_Tags ON Article._id = Article_Tags.article_id" +
                    " LEFT JOIN Tag ON Article_Tags.tag_id = Tag._id" +
                    " ORDER BY Article._id DESC";
            cursor = db.rawQuery(query, null);
        } else {
            query = "SELECT Article._id," +
                    "Article.type," +
                    "Article.url," +
                    "Article.status," +
                    "Article.title," +
                    "Article.content," +
                    "Article.introText," +
                    "Article.introImageUrl," +
                    "Article.readCount," +
                    "Category._id AS _idCategory," +
                    "Category.title AS titleCategory," +
                    "Category.parent AS parentCategory," +
                    "Category.numberOfArticles AS numberOfArticlesCategory," +
                    "Tag._id AS _idTag," +
                    "Tag.title AS titleTag," +
                    "Tag.numberOfArticles AS numberOfArticlesTag" +
                    " FROM Article" +
                    " LEFT JOIN Article_Categories ON Article._id = Article_Categories.article_id" +
                    " LEFT JOIN Category ON Article_Categories.category_id = Category._id" +
                    " LEFT JOIN Article_Tags ON Article._id = Article_Tags.article_id" +
                    " LEFT JOIN Tag ON Article_Tags.tag_id = Tag._id" +
                    whereClause + " ORDER BY Article._id DESC";
            cursor = db.rawQuery(query, whereArgs);
        }

        // Read the results.
        List<ArticleModel> articles = null;
        try {
            articles = readArticles(cursor);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Return the list of articles.
        if (articles == null)
            return new ArrayList<>();
        return articles;
    }

    /**
     * Collapses the joined rows into one ArticleModel per article. The rows of one article must be
     * adjacent, and within it the rows of one category must be adjacent.
     */
    private List<ArticleModel> readArticles(Cursor cursor) {
        // Cycle through the results.
        List<ArticleModel> articles = new ArrayList<>();
        ArticleModel article = null;
        // 0 stands for "no article yet", so the first row always starts a new article.
        int lastArticleId = 0;
        // A NULL category id from the LEFT JOIN reads as 0, so an article without categories never
        // gets a category added.
        int lastCategoryId = 0;
        boolean collectUniqueTags = true;
        // For an article with categories A, B and tags x, y the rows are (A,x), (A,y), (B,x),
        // (B,y). Rows 1 and 2 collect x and y. At row 3 the category changes from A, so tag
        // collection stops, and only A and B are added as categories.
        if (cursor.moveToFirst()) {
            do {
                // Get the current article id.
                int articleId = cursor.getInt(cursor.getColumnIndex("_id"));

                // Check if the current record is pointing to a different article.
                if (articleId != lastArticleId) {
                    // Generate a ArticleModel instance and populate it with data.
                    article = new ArticleModel(cursor);

                    // Add the article to the list.
                    articles.add(article);

                    // Make sure you're re-collecting unique tags for the new post.
                    collectUniqueTags = true;

                    // Make sure you're reset the last category identifier.
                    lastCategoryId = 0;

                    // Remember the current article identifier.
                    lastArticleId = articleId;
                }

                // Get the current category identifier.
                int categoryId = cursor.getInt(cursor.getColumnIndex("_idCategory"));

                // Process the category.
                if (categoryId != lastCategoryId) {
                    // The tags were already collected with the first category of this
                    // article; the joined rows of further categories repeat them, so
                    // stop collecting tags to avoid duplicates.
                    if (lastCategoryId != 0)
                        collectUniqueTags = false;

                    // Store the category object.
                    CategoryResponse category = new CategoryResponse(cursor, true);
                    // article is always set here because the first row always takes the
                    // new-article branch above.
                    article.getCategories().add(category);

                    // Remember the current category identifier.
                    lastCategoryId = categoryId;
                }

                // Process the tag. A NULL tag id from the LEFT JOIN means the article has no tags.
                if (collectUniqueTags && !cursor.isNull(cursor.getColumnIndex("_idTag"))) {
                    TagResponse tag = new TagResponse(cursor, true);
                    article.getTags().add(tag);
                }
            } while (!cursor.isClosed() && cursor.moveToNext());
        }

        // Return the list of articles.
        if (articles == null)
            return new ArrayList<>();
        return articles;
    }
}
