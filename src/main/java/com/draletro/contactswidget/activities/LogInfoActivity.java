/*
 * Lists phone numbers for a contact under a title taken from a stored shortcut, from a serialized
 * ContactData, or from both. Entries are the numbers themselves, shown as plain text rows. When
 * both extras are present, the shortcut's numbers come first and the contact's name replaces the
 * title.
 */
package com.draletro.contactswidget.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.draletro.contactswidget.R;

import contacts.ContactData;
import contacts.PhoneNumber;

import java.util.ArrayList;
import java.util.Iterator;

import shortcuts.Shortcut;

public class LogInfoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Strings in add order: the shortcut's "~" numbers, the shortcut's main number, the contact's
     * numbers, then the contact's main number. Duplicates are kept.
     */
    public final ArrayList logEntries = new ArrayList();
    public ProgressDialog loadingDialog;
    /**
     * Used as the toolbar title only when neither extra supplies a name.
     */
    public String title = "Call Log";

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_calllog_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage("Loading Call Log...");
        this.loadingDialog.setProgressStyle(0);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setCancelable(false);
        ListView listView = (ListView) findViewById(R.id.lstCallLog);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("argShortcutId")) {
                Shortcut shortcut = Shortcut.load(this, extras.getInt("argShortcutId"));
                if (shortcut.numbers != null && shortcut.numbers.length() > 0) {
                    // Every "~" segment is added as it stands, empty ones included. The main
                    // number is appended even when it already appears.
                    for (String str : shortcut.numbers.split("~")) {
                        this.logEntries.add(str);
                    }
                }
                this.logEntries.add(shortcut.number);
                this.title = shortcut.name;
            }
            if (extras.containsKey("argContacts")) {
                ContactData contact = (ContactData) extras.getSerializable("argContacts");
                if (contact != null) {
                    // The contact's number list is read only when it is non-null and non-empty,
                    // but its main number is always added.
                    if (contact.getNumbers() != null && contact.getNumbers().size() > 0) {
                        Iterator<PhoneNumber> it = contact.getNumbers().iterator();
                        while (it.hasNext()) {
                            this.logEntries.add(it.next().number);
                        }
                    }
                    this.logEntries.add(contact.number);
                    this.title = contact.name;
                }
            }
        }
        // Each row shows the string form of one entry in the built-in single-line layout.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.logEntries));
        getSupportActionBar().setTitle(this.title);
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        // Request code 1121 shows a toast when either of the first two results is not granted.
        if (i == 1121 && (grantResults[0] != 0 || grantResults[1] != 0)) {
            Toast.makeText(this, "App need permission to show call log, please allow.", 0).show();
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
