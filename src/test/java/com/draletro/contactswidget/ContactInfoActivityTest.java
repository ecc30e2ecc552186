/*
 * Robolectric tests of the contact popup started for stored shortcut 4, whose contact 7 has two
 * phone rows. They check what it shows; that Call, with CALL_PHONE granted, dials, stores the
 * number and closes the popup; that without it Call only asks; that Log and SMS start their
 * screens; and that a contact passed under "argContacts" replaces the shortcut's data.
 */
package com.draletro.contactswidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draletro.contactswidget.activities.ContactInfoActivity;
import com.draletro.contactswidget.activities.LogInfoActivity;

import contacts.ContactData;
import contacts.PhoneNumber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shortcuts.Shortcut;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoActivityTest {
    @Before
    public void setUp() {
        TestData.setUpHost();
        // Shortcut 4 carries 333 and the "~"-separated 111 and 222, and contact id 7, which the
        // two phone rows below belong to.
        TestData.shortcut(4, "Ann Lee", "333", "111~222", "7");
        TestData.contact("7", "Ann Lee", "111", 0);
        TestData.contact("7", "Ann Lee", "222", 1);
    }

    @Test
    public void showsTheContactAndCallsItsNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        ContactInfoActivity activity = start(new Intent().putExtra("argShortcutId", 4));

        assertEquals("Ann Lee", text(activity, R.id.txtContactName));
        // The number line is expected to show 222 even though Call below dials 333.
        assertEquals("222", text(activity, R.id.txtContactNumber));
        // In both display tests the page count is one more than the contact's numbers: three here
        // for 111 and 222, two in the passed-contact test for 444.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        activity.findViewById(R.id.txtCallButton).performClick();
        // getNextStartedActivity hands back started intents in order, so this is the one the Call
        // click started.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:333", call.getDataString());
        // Reloading from the database shows the dialled number was written to the shortcut's
        // description column.
        assertEquals("333", Shortcut.load(activity, 4).lastNumber);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logAndSmsStartTheirScreensAndCallWithoutPermissionOnlyAsks() {
        // No permission is granted here, so CALL_PHONE is denied.
        ContactInfoActivity activity = start(new Intent().putExtra("argShortcutId", 4));

        activity.findViewById(R.id.txtLogButton).performClick();
        Intent log = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogInfoActivity.class.getName(), log.getComponent().getClassName());
        assertEquals(4, log.getIntExtra("argShortcutId", -1));
        activity.findViewById(R.id.txtCallButton).performClick();
        // Call without the permission requests it with code 100; Robolectric records the request
        // as a started ACTION_REQUEST_PERMISSIONS intent, and the null after it shows no call
        // intent followed.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // SMS needs no permission and targets 333 as well.
        activity.findViewById(R.id.txtSMSButton).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:333", sms.getDataString());
    }

    @Test
    public void aPassedContactOverridesTheShortcut() {
        ContactData contact = new ContactData();
        contact.id = "8";
        contact.name = "Bea";
        contact.number = "555";
        contact.getNumbers().add(new PhoneNumber("444"));
        // Both extras are given, and the contact is expected to win over the shortcut.
        ContactInfoActivity activity = start(new Intent().putExtra("argShortcutId", 4).putExtra("argContacts", contact));

        assertEquals("Bea", text(activity, R.id.txtContactName));
        assertEquals("555", text(activity, R.id.txtContactNumber));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The pager is expected to open on page 1 rather than the first page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views exist
     * before the asserts.
     */
    static ContactInfoActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
    }

    private static String text(ContactInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
