package com.draletro.contactswidget;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;

import devicecontacts.ContactsProviderStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import shortcuts.ShortcutsDatabase;

/**
 * Rows for the app's database and the contacts stand-in, put in directly.
 */
public final class TestData {
    /**
     * Registers the contacts stand-in and runs AsyncTask work at once, its result on the next idle.
     */
    public static void setUpHost() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void shortcut(int id, String name, String number, String numbers, String contactId) {
        execSQL("INSERT INTO shortcuts (_id, name, number, numbers, contact_id) VALUES (?, ?, ?, ?, ?)", id, name, number, numbers, contactId);
    }

    public static void widget(int widgetId, String shortcutIds) {
        // With no column list, the values go in the table's column order: widget id, then the
        // shortcut id string such as "1".
        execSQL("INSERT INTO widgets VALUES (?, ?)", widgetId, shortcutIds);
    }

    public static void contact(String contactId, String name, String number, int superPrimary) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("display_name", name);
        values.put("data1", number);
        values.put("is_super_primary", superPrimary);
        context().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    private static void execSQL(String sql, Object... values) {
        // Each statement gets its own database handle, which try-with-resources closes before
        // returning, so no handle stays open between seeded rows.
        try (SQLiteDatabase db = new ShortcutsDatabase(context()).getWritableDatabase()) {
            db.execSQL(sql, values);
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
