/*
 * Checks through Robolectric that the call-log screen lists a shortcut's numbers ahead of a passed
 * contact's and takes its title from the contact.
 */
package com.draletro.contactswidget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.draletro.contactswidget.activities.LogInfoActivity;

import contacts.ContactData;
import contacts.PhoneNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogInfoActivityTest {
    @Test
    public void listsTheShortcutsNumbersThenTheContacts() {
        // Shortcut 4 has main number 333 and the tilde-joined extras 111~222, which the expected
        // list shows split apart and placed ahead of 333.
        TestData.shortcut(4, "Ann", "333", "111~222", "7");
        ContactData contact = new ContactData();
        contact.name = "Bea";
        contact.number = "555";
        contact.getNumbers().add(new PhoneNumber("444"));
        LogInfoActivity activity = start(new Intent().putExtra("argShortcutId", 4).putExtra("argContacts", contact));

        ListAdapter entries = ((ListView) activity.findViewById(R.id.lstCallLog)).getAdapter();
        // Traced order: 111 and 222 are the shortcut's extras, 333 is its main number, 444 is from
        // the contact's number list and 555 is the contact's own number.
        String[] expected = {"111", "222", "333", "444", "555"};
        assertEquals(expected.length, entries.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], entries.getItem(i));
        }
        // The title is the contact's Bea, not the shortcut's Ann.
        assertEquals("Bea", activity.getSupportActionBar().getTitle());
    }

    private static LogInfoActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogInfoActivity.class).putExtras(extras);
        return Robolectric.buildActivity(LogInfoActivity.class, intent).setup().get();
    }
}
