package com.draletro.contactswidget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draletro.contactswidget.activities.WidgetListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start, with Robolectric as the app's host: places widgets of both providers, launches the
 * widget list as the launcher does, and prints what the screen shows. The README's start command
 * runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // Widgets are placed through Robolectric's shadow manager, with no home screen involved.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The widgets get no rows in the app's database, so no shortcut is tied to them.
        widgets.createWidgets(LauncherAppWidget.class, R.layout.widget_initial, 2);
        widgets.createWidget(ContactWidget42.class, R.layout.widget_initial);

        // The package's launch intent, the same one a launcher would send.
        WidgetListActivity activity = Robolectric.buildActivity(WidgetListActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        // The help shows only when no widgets are listed; its first child holds the text.
        if (activity.helpView.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) activity.helpView.getChildAt(0)).getText());
        }
        // One printed line per row: its title, two spaces, then its second line.
        for (int i = 0; i < activity.widgetList.getChildCount(); i++) {
            View row = activity.widgetList.getChildAt(i);
            System.out.println(((TextView) row.findViewById(android.R.id.text1)).getText() + "  " + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
    }
}
