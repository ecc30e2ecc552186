/*
 * Robolectric tests of the contact picker opened for widget 9: listing the contacts with those
 * already stored for the widget activated, toggling a selection, filtering through the toolbar
 * search, returning the picked contacts as the result, handling a denied contacts permission, and
 * scrolling through the side bar.
 */
package com.draletro.contactswidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidget.activities.ContactListActivity;

import contacts.ContactData;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
    /**
     * Index 0 is contacts and 1 is calls; tests grant both, or only the second.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};

    @Before
    public void setUp() {
        TestData.setUpHost();
    }

    @Test
    public void picksContactsForAWidget() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        TestData.contact("1", "Ann", "111", 0);
        TestData.contact("2", "Bob", "222", 0);
        TestData.contact("3", "Cid", "333", 0);
        // Widget 9 lists shortcut 5, which carries contact id 2, so Bob's row, matched by that id,
        // should start activated.
        TestData.shortcut(5, "Bob", "222", "222", "2");
        TestData.widget(9, "5");

        ContactListActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerViewList);
        // getChildCount counts laid-out rows, so all three contacts are on screen.
        assertEquals(3, list.getChildCount());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertFalse(list.getChildAt(0).isActivated());
        assertTrue(list.getChildAt(1).isActivated());

        // Tapping Cid appends it after Bob in the selection, which fixes the result order checked
        // below.
        list.getChildAt(2).performClick();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // "CI" matches only Cid, since matching ignores case; false sets the text without
        // submitting it.
        search.setQuery("CI", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // The empty query brings back all rows; the selection lives in the activity and so
        // survives filtering.
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getItemCount());
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra holds the selection in the order picked: Bob, then Cid.
        ArrayList<ContactData> picked = (ArrayList<ContactData>) shadowOf(activity).getResultIntent().getSerializableExtra("argContacts");
        assertEquals(2, picked.size());
        assertEquals("2", picked.get(0).id);
        assertEquals("3", picked.get(1).id);
    }

    @Test
    public void withoutTheContactsPermissionAsksAndUpGoesBack() {
        // Only CALL_PHONE is granted, so starting the picker requests permissions with code 100.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[1]);
        ContactListActivity activity = start();

        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Results 0 and -1 follow PERMISSIONS' order: contacts denied and calls granted, which is
        // expected to bring the toast.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, -1});
        assertEquals("App need permission to work, please allow.", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSideBarLetterScrollsToItsFirstContact() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            // One contact per letter, Aname to Zname, so a letter's index equals its row position.
            TestData.contact(String.valueOf(letter), letter + "name", "1", 0);
        }
        ContactListActivity activity = start();
        View sideBar = activity.findViewById(R.id.side_view);

        long now = SystemClock.uptimeMillis();
        // The middle of band 19 of 26 gives index 19, the letter 'T', and Tname is row 19; aiming
        // at the middle keeps rounding from landing on a neighbouring band.
        float y = sideBar.getHeight() * 19.5f / 26;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        // scrollToPositionWithOffset takes effect on the next layout, so the list is laid out
        // again before its first visible row is read.
        layOut(activity.findViewById(R.id.recyclerViewList));
        assertEquals(19, activity.layoutManager.findFirstVisibleItemPosition());
    }

    private static ContactListActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactListActivity.class).putExtra("widgetId", 9);
        return Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
    }

    /**
     * EXACTLY specs of the view's current size make it lay out again in the same bounds.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
