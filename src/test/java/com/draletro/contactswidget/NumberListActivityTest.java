/*
 * Drives the number picker for shortcut 4 through Robolectric. With one number it dials at once,
 * and with several it lists them and dials the tapped one. Without the call permission it asks
 * first and dials only after the grant arrives. Each dial is checked as an ACTION_CALL intent
 * followed by the activity finishing.
 */
package com.draletro.contactswidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidget.activities.NumberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shortcuts.Shortcut;

@RunWith(RobolectricTestRunner.class)
public class NumberListActivityTest {
    @Test
    public void dialsASingleNumberAtOnce() {
        grantCallPhone();
        // An empty numbers string leaves 333 as the only number, so no list is shown and the call
        // goes out straight away.
        TestData.shortcut(4, "Ann", "333", "", "7");
        NumberListActivity activity = start();

        assertCall(activity, "tel:333");
    }

    @Test
    public void listsSeveralNumbersAndDialsTheTappedOne() {
        grantCallPhone();
        TestData.shortcut(4, "Ann", "333", "111~222", "7");
        NumberListActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerViewApps);

        // There are three rows, 111, 222 and 333, with 222 at index 1.
        assertEquals(3, list.getChildCount());
        assertEquals("222", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(1).performClick();
        assertCall(activity, "tel:222");
        // The tapped number is saved back on shortcut 4 as its last number.
        assertEquals("222", Shortcut.load(activity, 4).lastNumber);
    }

    @Test
    public void withoutPermissionASingleNumberIsDialledOnceGranted() {
        TestData.shortcut(4, "Ann", "333", "", "7");
        NumberListActivity activity = start();

        // With no grant, the activity asks with request code 100. Robolectric records that request
        // as a started permission activity, and the following check shows that no call was started
        // before the answer.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        grantCallPhone();
        // Passes code 100 with one result of 0, which is PERMISSION_GRANTED, so the waiting dial
        // goes ahead.
        activity.onRequestPermissionsResult(100, null, new int[]{0});
        assertCall(activity, "tel:333");
    }

    private static void grantCallPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
    }

    private static NumberListActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberListActivity.class).putExtra("argShortcutId", 4);
        return Robolectric.buildActivity(NumberListActivity.class, intent).setup().get();
    }

    private static void assertCall(NumberListActivity activity, String tel) {
        // Each call takes the next intent off Robolectric's started-activity queue, so an intent
        // already read here is not seen again.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(tel, call.getDataString());
        assertTrue(activity.isFinishing());
    }
}
