/*
 * Reads one row of the widgets table and parses its comma-separated shortcut_ids column into
 * integers, in the stored order.
 */
package shortcuts;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The shortcuts that one placed widget shows.
 */
public class WidgetRecord {
    public final ArrayList<Integer> shortcutIds = new ArrayList<>();

    /**
     * The widget's record; a widget with none loads as empty.
     */
    public static WidgetRecord load(Context context, int widgetId) {
        WidgetRecord record = new WidgetRecord();
        try (SQLiteDatabase db = new ShortcutsDatabase(context).getReadableDatabase();
             Cursor cursor = db.query("widgets", new String[]{"shortcut_ids"}, "widget_id=?", new String[]{String.valueOf(widgetId)}, null, null, null)) {
            // A missing row or a null column leaves the list empty instead of failing.
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                for (String id : cursor.getString(0).split(",")) {
                    // Pieces are trimmed and blank ones dropped: " 5,,7," gives [5, 7].
                    if (id.trim().length() > 0) {
                        record.shortcutIds.add(Integer.valueOf(id.trim()));
                    }
                }
            }
        }
        return record;
    }
}
