/*
 * Checks the widget list screen. With no placed widgets it shows the help and hides the list. With
 * widgets from both providers it lists the launcher widget first and shows a linked shortcut's
 * name, and a tap opens the contact picker for that widget id.
 */
package com.draletro.contactswidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidget.activities.ContactListActivity;
import com.draletro.contactswidget.activities.WidgetListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetListActivityTest {
    @Test
    public void withoutWidgetsShowsTheHelp() {
        // setupActivity takes the activity through create, start and resume, so the layout and its
        // visibilities are settled before the checks.
        WidgetListActivity activity = Robolectric.setupActivity(WidgetListActivity.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewHelp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerViewList).getVisibility());
    }

    @Test
    public void listsWidgetsOfBothProvidersLauncherFirstAndOpensThePicker() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // ContactWidget42 is created first, so the launcher-first order checked below does not
        // come from creation order.
        int widget42 = widgets.createWidget(ContactWidget42.class, R.layout.widget_initial);
        int launcher = widgets.createWidget(LauncherAppWidget.class, R.layout.widget_initial);
        TestData.shortcut(1, "Ann", "333", "", "7");
        // Links the launcher widget to shortcut 1, whose name Ann becomes that row's second line.
        TestData.widget(launcher, "1");

        WidgetListActivity activity = Robolectric.setupActivity(WidgetListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerViewList);

        assertEquals(View.GONE, activity.findViewById(R.id.viewHelp).getVisibility());
        // Two rows appear, one for each placed widget, with no row for the shortcut itself.
        assertEquals(2, list.getChildCount());
        assertEquals("Widget " + launcher, text(list.getChildAt(0), android.R.id.text1));
        assertEquals("Ann", text(list.getChildAt(0), android.R.id.text2));
        assertEquals("Widget " + widget42, text(list.getChildAt(1), android.R.id.text1));
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing widgetId extra fail rather than match.
        assertEquals(widget42, started.getIntExtra("widgetId", -1));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
