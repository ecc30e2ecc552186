package shortcuts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: the contacts stored as shortcuts, and the shortcuts each widget shows.
 */
public class ShortcutsDatabase extends SQLiteOpenHelper {
    public ShortcutsDatabase(Context context) {
        // onCreate runs only for a new database file, so changing the tables needs a version above
        // 1 and work in onUpgrade.
        super(context, "shortcuts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // numbers is "~"-separated; description holds the number dialled last.
        db.execSQL("CREATE TABLE shortcuts (_id INTEGER PRIMARY KEY, name TEXT, number TEXT, numbers TEXT,"
                + " photo_uri TEXT, contact_id TEXT, description TEXT)");
        // shortcut_ids is a ","-separated list of shortcuts._id, in the widget's order.
        db.execSQL("CREATE TABLE widgets (widget_id INTEGER PRIMARY KEY, shortcut_ids TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
