/*
 * Works in three steps: shows the activity's loading dialog on the main thread, queries phone rows
 * on a background thread and groups them by contact id, then back on the main thread dismisses the
 * dialog and installs a new ContactListAdapter on the activity's list. The activity's
 * contactAdapter stays null until that last step, and ContactFilterListener checks for that.
 */
package ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.draletro.contactswidget.activities.ContactListActivity;

import contacts.ContactData;
import contacts.ContactListAdapter;
import contacts.PhoneNumber;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the phone's contacts, one ContactData per contact with all its numbers, behind the
 * activity's loading dialog, and lists them.
 */
public class LoadContactsTask extends AsyncTask<Void, Void, ArrayList<ContactData>> {
    private final ContactListActivity activity;

    public LoadContactsTask(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        this.activity.loadingDialog.show();
    }

    @Override
    protected ArrayList<ContactData> doInBackground(Void... voids) {
        LinkedHashMap<String, ContactData> contacts = new LinkedHashMap<>();
        // The cursor is read by index, so this order fixes the indices below: 0 contact id, 1
        // display name, 2 the number, 3 photo.
        String[] projection = {"contact_id", "display_name", "data1", "photo_uri"};
        // Sorting by display_name, with the LinkedHashMap keeping first-insertion order, returns
        // the contacts in name order.
        try (Cursor cursor = this.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, "display_name")) {
            // A null cursor yields an empty list; try-with-resources skips closing a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                ContactData contact = contacts.get(cursor.getString(0));
                if (contact == null) {
                    contact = new ContactData();
                    contact.id = cursor.getString(0);
                    contact.name = cursor.getString(1);
                    // The first phone row seen for a contact supplies its main number and photo,
                    // while every row, that one included, adds to its numbers: rows (7, Ann, 111)
                    // and (7, Ann, 222) give one contact with number 111 and numbers [111, 222].
                    contact.number = cursor.getString(2);
                    contact.photoUri = cursor.getString(3);
                    contacts.put(contact.id, contact);
                }
                contact.getNumbers().add(new PhoneNumber(cursor.getString(2)));
            }
        }
        return new ArrayList<>(contacts.values());
    }

    @Override
    protected void onPostExecute(ArrayList<ContactData> contacts) {
        this.activity.loadingDialog.dismiss();
        this.activity.contactAdapter = new ContactListAdapter(this.activity, contacts);
        this.activity.recyclerView.setAdapter(this.activity.contactAdapter);
    }
}
