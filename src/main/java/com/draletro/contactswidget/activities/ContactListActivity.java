/*
 * Lets the user choose contacts for one widget. onCreate turns the shortcuts already stored for
 * the widget id into ContactData entries in selectedContacts, then calls loadContacts.
 * loadContacts either requests the contacts and phone permissions or starts a background
 * LoadContactsTask, and it runs again after a full grant. The list is filtered from the toolbar
 * search view and from the letter side bar. The done button returns selectedContacts to the
 * caller.
 */
package com.draletro.contactswidget.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draletro.contactswidget.R;
import com.draletro.contactswidget.widgets.WaveSideBarView;

import contacts.ContactData;
import contacts.ContactListAdapter;
import contacts.PhoneNumber;

import java.util.ArrayList;
import java.util.Iterator;

import k.SearchListener;

import permissions.PermissionUtils;

import shortcuts.Shortcut;
import shortcuts.WidgetRecord;

import ui.ContactFilterListener;
import ui.LoadContactsTask;
import ui.PermissionPrompts;

public class ContactListActivity extends AppCompatActivity implements SearchListener, View.OnClickListener {
    public WaveSideBarView sideBar;
    public ProgressDialog loadingDialog;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ContactListAdapter contactAdapter;

    /**
     * -1 when the intent carries no widgetId extra.
     */
    public int widgetId = -1;
    /**
     * Pre-filled from the widget's stored shortcuts. Returned as "argContacts" when the done
     * button is tapped.
     */
    public final ArrayList<ContactData> selectedContacts = new ArrayList<>();
    public static final ArrayList pendingContacts = new ArrayList<>();

    @Override
    public final void onQueryChange(String query) {
        // Each change to the search text re-filters the adapter.
        this.contactAdapter.filter(query);
    }

    @Override
    public final void onQuerySubmit() {
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Integer.MIN_VALUE is the flag that lets the window draw system bar backgrounds.
            // Without it, setStatusBarColor has no visible effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_contact_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.sideBar = (WaveSideBarView) findViewById(R.id.side_view);
        ((FloatingActionButton) findViewById(R.id.btnDone)).setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        // Orientation 1 is vertical.
        this.layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage("Loading Contacts...");
        // Style 0 is the spinner. With both cancel options off, the dialog can be closed only from
        // code, not by the user.
        this.loadingDialog.setProgressStyle(0);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setCancelable(false);
        this.sideBar.setOnTouchLetterChangeListener(new ContactFilterListener(this));
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            this.widgetId = extras.getInt("widgetId", -1);
            // Each stored shortcut becomes a ContactData with its number, name, contact id and,
            // when non-empty, photo URI.
            ArrayList<Shortcut> shortcuts = Shortcut.loadAll(this, WidgetRecord.load(this, this.widgetId).shortcutIds);
            for (int i = 0; i < shortcuts.size(); i++) {
                Shortcut shortcut = shortcuts.get(i);
                ContactData contact = new ContactData();
                contact.number = shortcut.number;
                if (shortcut.photoUri != null && shortcut.photoUri.length() > 0) {
                    contact.photoUri = shortcut.photoUri;
                }
                contact.name = shortcut.name;
                contact.id = shortcut.contactId;
                if (shortcut.numbers != null && shortcut.numbers.length() > 0) {
                    // Each "~"-separated stored number is added to the contact's list unless an
                    // equal number, ignoring case, is already there. Empty segments are not
                    // skipped in this loop, and the main number is not added to the list.
                    String[] split = shortcut.numbers.split("~");
                    int length = split.length;
                    // Adds each stored number that the contact does not list yet
                    for (int j = 0; j < length; j++) {
                        String str = split[j];
                        Iterator<PhoneNumber> it = contact.getNumbers().iterator();
                        boolean found = false;
                        while (it.hasNext()) {
                            PhoneNumber next = it.next();
                            if (str.equalsIgnoreCase(next.number)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            contact.getNumbers().add(new PhoneNumber(str));
                        }
                    }
                }
                this.selectedContacts.add(contact);
            }
        }
        loadContacts();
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

    public final void loadContacts() {
        // The prompt appears when the contacts or phone check fails; otherwise loading starts at
        // once.
        if (Build.VERSION.SDK_INT >= 23 && (PermissionUtils.checkContactsPermission(this) != 0 || PermissionUtils.checkPhonePermission(this) != 0)) {
            // Both READ_CONTACTS and CALL_PHONE are asked for together, even if only one is
            // missing.
            PermissionPrompts.requestContactPermissions(this, new String[]{"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"});
        } else {
            new LoadContactsTask(this).execute(new Void[0]);
        }
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 100) {
            return;
        }
        // Loading is retried only when at least two results arrived and the first two are both
        // granted. The retry goes through loadContacts, which checks the permissions again.
        if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
            loadContacts();
        } else {
            Toast.makeText(this, "App need permission to work, please allow.", 0).show();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            Intent intent = new Intent();
            intent.putExtra("argContacts", this.selectedContacts);
            // -1 is RESULT_OK; the caller receives the list under "argContacts".
            setResult(-1, intent);
            finish();
        }
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(new ContactFilterListener(this));
        return true;
    }

    /**
     * Items are left to the default handling, which takes the up arrow back.
     */
    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }
}
