/*
 * Creates and versions the local SQLite store: three entity tables keyed by _id, two link tables
 * keyed by the article and category or tag pair, and a user link table with its own autoincrement
 * key. SQLiteOpenHelper calls onCreate on first open and onUpgrade when DATABASE_VERSION rises.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of ArticleRepository: articles, their categories and tags, the two link
 * tables, and the links of articles to users.
 */
public class DiyTutorialsDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "diy_tutorials.db";
    /**
     * Raising this number triggers onUpgrade, which wipes all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    public DiyTutorialsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * A link row is unique per pair, so inserting it again is skipped by ArticleRepository's
     * CONFLICT_IGNORE. Linking a user to an article again replaces the link, so it gets a new,
     * higher _id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // readCount defaults to 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE Article (_id INTEGER PRIMARY KEY, type TEXT, url TEXT, status TEXT, title TEXT,"
                + " content TEXT, introText TEXT, introImageUrl TEXT, readCount INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE Category (_id INTEGER PRIMARY KEY, title TEXT, parent INTEGER, numberOfArticles INTEGER)");
        db.execSQL("CREATE TABLE Tag (_id INTEGER PRIMARY KEY, title TEXT, numberOfArticles INTEGER)");
        db.execSQL("CREATE TABLE Article_Categories (article_id INTEGER NOT NULL, category_id INTEGER NOT NULL,"
                + " PRIMARY KEY (article_id, category_id))");
        db.execSQL("CREATE TABLE Article_Tags (article_id INTEGER NOT NULL, tag_id INTEGER NOT NULL,"
                + " PRIMARY KEY (article_id, tag_id))");
        db.execSQL("CREATE TABLE User_Articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL,"
                + " article_id INTEGER NOT NULL, UNIQUE (user_id, article_id) ON CONFLICT REPLACE)");
    }

    /**
     * The tables only cache server data, so an upgrade starts them afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped in the reverse order of creation; none declares a foreign key, so the
        // schema itself does not force this order.
        db.execSQL("DROP TABLE IF EXISTS User_Articles");
        db.execSQL("DROP TABLE IF EXISTS Article_Tags");
        db.execSQL("DROP TABLE IF EXISTS Article_Categories");
        db.execSQL("DROP TABLE IF EXISTS Tag");
        db.execSQL("DROP TABLE IF EXISTS Category");
        db.execSQL("DROP TABLE IF EXISTS Article");
        // Rebuilding right after the drops leaves the same empty schema as a fresh install.
        onCreate(db);
    }
}
