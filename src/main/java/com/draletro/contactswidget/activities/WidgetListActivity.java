/*
 * Lists every placed widget of this app's two widget providers, or shows a help view when there
 * are none. onCreate sets up the toolbar, the help view and the RecyclerView. onResume reads the
 * widget ids again each time the screen returns, so widgets added or removed meanwhile are
 * reflected, and it attaches a new WidgetAdapter.
 */
package com.draletro.contactswidget.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidget.ContactWidget42;
import com.draletro.contactswidget.LauncherAppWidget;
import com.draletro.contactswidget.R;

import e.ItemClickHandler;

import shortcuts.WidgetAdapter;

public class WidgetListActivity extends AppCompatActivity {
    public ScrollView helpView;
    public RecyclerView widgetList;
    public LinearLayoutManager layoutManager;

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Integer.MIN_VALUE lets the window draw the status bar background, so the colour set
            // next takes effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_widget_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.helpView = (ScrollView) findViewById(R.id.viewHelp);
        this.widgetList = (RecyclerView) findViewById(R.id.recyclerViewList);
        this.widgetList.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        // Orientation 1 is vertical.
        this.layoutManager.setOrientation(1);
        this.widgetList.setLayoutManager(this.layoutManager);
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // Nothing is shown until onCreate has found both views.
        if (this.widgetList == null || this.helpView == null) {
            return;
        }
        // Collects the ids of both widget kinds into one array
        int[][] idGroups = {AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, LauncherAppWidget.class)), AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, ContactWidget42.class))};
        int length = idGroups.length;
        int count = 0;
        // The first pass sums the group sizes so the flat array can be allocated once. The second
        // pass copies the ids in group order. For example, [5, 9] and [12] give [5, 9, 12] with a
        // count of 3.
        for (int i = 0; i < length; i++) {
            count += idGroups[i].length;
        }
        int[] allIds = new int[count];
        int groupCount = idGroups.length;
        int index = 0;
        for (int i = 0; i < groupCount; i++) {
            for (int id : idGroups[i]) {
                allIds[index] = id;
                index++;
            }
        }
        // With no widgets, the help view becomes visible (0) and the list is hidden with GONE (8).
        if (count == 0) {
            this.helpView.setVisibility(0);
            this.widgetList.setVisibility(8);
            return;
        }
        this.helpView.setVisibility(8);
        this.widgetList.setVisibility(0);
        // A new adapter is built on every resume from the flat id array and its count.
        WidgetAdapter adapter = new WidgetAdapter(this, allIds, count, new ItemClickHandler(this));
        this.widgetList.setAdapter(adapter);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
