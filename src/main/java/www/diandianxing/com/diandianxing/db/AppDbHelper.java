package www.diandianxing.com.diandianxing.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: search history ("search", newest = highest id, one row per title)
 * and saved video drafts ("cgx": thumbnail bytes, title, file path).
 */
public class AppDbHelper extends SQLiteOpenHelper {

    public AppDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per title comes from the unique constraint. A plain insert of an existing title
        // fails.
        db.execSQL("create table search (id integer primary key autoincrement, title text unique)");
        // No key or constraint: duplicate drafts are allowed and rows differ only by rowid.
        db.execSQL("create table cgx (imagebyte blob, title text, path text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
