/*
 * Maps rows of the shortcuts table to objects and writes column updates back by row id. Each call
 * opens its own ShortcutsDatabase connection and closes it before returning, so nothing is held
 * between calls. The order of COLUMNS fixes the cursor indices that loadAll reads, so the array
 * and those reads must change together.
 */
package shortcuts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A contact stored for a widget, with the number dialled from it last.
 */
public class Shortcut {
    /**
     * The last column, description, is the one read into lastNumber.
     */
    private static final String[] COLUMNS = {"name", "number", "numbers", "photo_uri", "contact_id", "description"};

    public int id;
    public String name;
    public String number;
    public String numbers;
    public String photoUri;
    public String contactId;
    /**
     * Holds the description column, the number dialled last.
     */
    public String lastNumber;

    /**
     * The stored shortcut, or null when there is none with that id.
     */
    public static Shortcut load(Context context, int id) {
        // Reuses loadAll with one id; an id with no row yields an empty list and so null.
        ArrayList<Shortcut> shortcuts = loadAll(context, Collections.singletonList(id));
        return shortcuts.isEmpty() ? null : shortcuts.get(0);
    }

    /**
     * The stored shortcuts in the order of the ids; ids with no shortcut are left out.
     */
    public static ArrayList<Shortcut> loadAll(Context context, List<Integer> ids) {
        ArrayList<Shortcut> shortcuts = new ArrayList<>();
        try (SQLiteDatabase db = new ShortcutsDatabase(context).getReadableDatabase()) {
            // One query per id keeps the results in the ids' order, and a repeated id is loaded
            // twice; n ids cost n queries.
            for (int id : ids) {
                try (Cursor cursor = db.query("shortcuts", COLUMNS, "_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
                    if (cursor.moveToFirst()) {
                        Shortcut shortcut = new Shortcut();
                        shortcut.id = id;
                        shortcut.name = cursor.getString(0);
                        shortcut.number = cursor.getString(1);
                        shortcut.numbers = cursor.getString(2);
                        shortcut.photoUri = cursor.getString(3);
                        shortcut.contactId = cursor.getString(4);
                        shortcut.lastNumber = cursor.getString(5);
                        shortcuts.add(shortcut);
                    }
                }
            }
        }
        return shortcuts;
    }

    /**
     * Writes only the columns present in values; an id with no row updates nothing and raises no
     * error.
     */
    public static void update(ContentValues values, int id, Context context) {
        try (SQLiteDatabase db = new ShortcutsDatabase(context).getWritableDatabase()) {
            db.update("shortcuts", values, "_id=?", new String[]{String.valueOf(id)});
        }
    }
}
