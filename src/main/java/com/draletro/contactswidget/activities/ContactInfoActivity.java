/*
 * Shows a popup for one contact, built from a stored shortcut, a serialized ContactData passed in
 * the launching intent, or both. From there the user can call, text, open the system contact card
 * or open the number log. onCreate reads the extras and fills in the name, the number and the
 * avatar. It collects the contact's numbers into tabNames, asks the phone provider for a
 * super-primary number by display name, and pages the numbers in a ViewPager with a tab indicator.
 * Contact data is applied after the shortcut, so its name and number win when both are passed.
 * onClick relies on the phoneNumber, contactId and shortcut values that onCreate sets.
 */
package com.draletro.contactswidget.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.draletro.contactswidget.R;

import contacts.ContactData;
import contacts.NumberPagerAdapter;
import contacts.PhoneNumber;

import imaging.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import permissions.PermissionUtils;

import shortcuts.Shortcut;

import ui.TabNavigatorAdapter;

public class ContactInfoActivity extends Activity implements View.OnClickListener {
    public TextView nameText;
    public TextView numberText;
    public MagicIndicator indicator;
    public ViewPager pager;

    public Resources resources;
    public ImageView contactImage;

    /**
     * Loaded only when the argShortcutId extra is zero or more; null otherwise, and every
     * shortcut-specific step checks for that.
     */
    public Shortcut shortcut;
    public ContactData contactsData;

    public TextView initialsText;
    public CommonNavigator navigator;
    /**
     * Numbers shown as pager pages. Entries are rebuilt from the shortcut's "~" list or the
     * contact's number list, with the main number appended if it is missing.
     */
    public final ArrayList<String> tabNames = new ArrayList<>();
    /**
     * Number dialed by the call button and used by SMS; also picks the initially selected page.
     * Starts empty and is set in onCreate.
     */
    public String phoneNumber = "";
    public String contactId = "";
    /**
     * -1 means no shortcut was passed.
     */
    public int shortcutId = -1;
    /**
     * Super-primary number found by display name, or an empty string when no row is marked
     * super-primary.
     */
    public String matchedNumber;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgContactImage:
                // Opens the system contact entry by appending the id from the argContactId extra
                // to the contacts URI.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, this.contactId));
                startActivity(intent);
                return;
            case R.id.txtCallButton:
                // On API 23 and later without CALL_PHONE, only the permission request is made. The
                // result handler never places the call, so the user must tap the button again.
                if (Build.VERSION.SDK_INT >= 23 && PermissionUtils.checkCallPermission(this) != 0) {
                    PermissionUtils.requestCallPermission(this, new String[]{"android.permission.CALL_PHONE"});
                    return;
                }
                Intent intent2 = new Intent("android.intent.action.CALL");
                intent2.setData(Uri.parse("tel:" + this.phoneNumber));
                // For a loaded shortcut, the dialed number is passed to Shortcut.update under the
                // "description" key for that shortcut's id before the call starts.
                if (this.shortcut != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("description", this.phoneNumber);
                    Shortcut.update(contentValues, this.shortcut.id, this);
                }
                startActivity(intent2);
                // The popup closes once the call intent has been handed off.
                finish();
                return;
            case R.id.txtLogButton:
                Intent intent3 = new Intent(this, LogInfoActivity.class);
                Bundle bundle = new Bundle();
                // Forwards the same extras LogInfoActivity reads. argShortcutId is put only when a
                // shortcut was loaded, because that screen loads a shortcut whenever the key is
                // present.
                ContactData contacts = this.contactsData;
                if (contacts != null) {
                    bundle.putSerializable("argContacts", contacts);
                }
                if (this.shortcut != null) {
                    bundle.putInt("argShortcutId", this.shortcutId);
                }
                intent3.putExtras(bundle);
                startActivity(intent3);
                return;
            case R.id.txtSMSButton:
                // Opens the messaging app on an sms: URI for phoneNumber with an empty body.
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + this.phoneNumber));
                intent4.putExtra("sms_body", "");
                startActivity(intent4);
                finish();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 removes the title bar. It must be requested before setContentView or the call
        // throws.
        requestWindowFeature(1);
        setContentView(R.layout.contact_popup);
        // Touching outside the popup window closes the activity.
        setFinishOnTouchOutside(true);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            this.contactId = extras.getString("argContactId");
            // Defaults to -1 so a missing extra means no shortcut.
            this.shortcutId = extras.getInt("argShortcutId", -1);
            if (this.shortcutId >= 0) {
                this.shortcut = Shortcut.load(this, this.shortcutId);
            }
            if (extras.containsKey("argContacts")) {
                this.contactsData = (ContactData) extras.getSerializable("argContacts");
            }
        }
        this.resources = getResources();
        this.contactImage = (ImageView) findViewById(R.id.imgContactImage);
        this.contactImage.setOnClickListener(this);
        this.nameText = (TextView) findViewById(R.id.txtContactName);
        this.numberText = (TextView) findViewById(R.id.txtContactNumber);
        this.initialsText = (TextView) findViewById(R.id.txtContactInitials);
        ((TextView) findViewById(R.id.txtCallButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtLogButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtSMSButton)).setOnClickListener(this);
        this.indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        this.navigator = new CommonNavigator(this);
        this.pager = (ViewPager) findViewById(R.id.view_pager);
        if (this.shortcut != null) {
            this.nameText.setText(this.shortcut.name);
            this.numberText.setText(this.shortcut.number);
            this.phoneNumber = this.shortcut.number;
            // A non-empty lastNumber that differs from the stored number (ignoring case) replaces
            // it for display and dialing. For example, number "555-0100" with lastNumber
            // "555-0199" dials 555-0199.
            if (this.shortcut.lastNumber != null && this.shortcut.lastNumber.length() > 0 && !this.shortcut.lastNumber.equalsIgnoreCase(this.phoneNumber)) {
                this.numberText.setText(this.shortcut.lastNumber);
                this.phoneNumber = this.shortcut.lastNumber;
            }
            if (this.shortcut.numbers != null && this.shortcut.numbers.length() > 0) {
                // Stored numbers are one string joined by "~", and empty segments are skipped. For
                // example, "111~~222" gives [111, 222], and then the main number is appended if it
                // is not already there.
                String[] split = this.shortcut.numbers.split("~");
                this.tabNames.clear();
                for (String str : split) {
                    if (str.length() > 0) {
                        this.tabNames.add(str);
                    }
                }
                if (!this.tabNames.contains(this.shortcut.number)) {
                    this.tabNames.add(this.shortcut.number);
                }
            }
            // With no photo URI, a round drawable in the primary colour is shown. Names longer
            // than two characters also get their first two characters as visible initials; shorter
            // names leave the initials view as laid out.
            if (this.shortcut.photoUri == null || this.shortcut.photoUri.length() <= 0) {
                if (this.shortcut.name.length() > 2) {
                    this.initialsText.setText(this.shortcut.name.substring(0, 2));
                    this.initialsText.setVisibility(0);
                }
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{this.resources.getColor(R.color.colorPrimary), this.resources.getColor(R.color.colorPrimary)});
                // A radius of 72 rounds the generated avatar's corners.
                gradientDrawable.setCornerRadius(72.0f);
                this.contactImage.setImageBitmap(BitmapUtils.fromDrawable(gradientDrawable));
            } else {
                try {
                    // The photo is decoded from its URI, cropped to a circle and bordered in the
                    // dark primary colour, and the initials are hidden. On IOException only the
                    // stack trace is printed, and the image view keeps its layout default.
                    Bitmap bitmap = BitmapUtils.addBorder(BitmapUtils.toCircle(MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(this.shortcut.photoUri))), this.resources.getColor(R.color.colorPrimaryDark));
                    this.contactImage.setImageBitmap(bitmap);
                    this.initialsText.setVisibility(8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.contactsData != null) {
            this.phoneNumber = this.contactsData.number;
            this.nameText.setText(this.contactsData.name);
            this.numberText.setText(this.contactsData.number);
            // The number list is rebuilt from the contact's numbers, dropping duplicates, with the
            // contact's main number appended when absent. An empty number list leaves any list
            // taken from the shortcut in place.
            if (this.contactsData.getNumbers().size() > 0) {
                this.tabNames.clear();
                Iterator<PhoneNumber> it = this.contactsData.getNumbers().iterator();
                while (it.hasNext()) {
                    PhoneNumber next = it.next();
                    if (!this.tabNames.contains(next.number)) {
                        this.tabNames.add(next.number);
                    }
                }
                if (!this.tabNames.contains(this.contactsData.number)) {
                    this.tabNames.add(this.contactsData.number);
                }
            }
            // Same avatar rules as for a shortcut: a bordered circular photo when a URI is set,
            // otherwise initials over a primary-coloured drawable.
            if (this.contactsData.photoUri != null && this.contactsData.photoUri.length() > 0) {
                try {
                    Bitmap bitmap = BitmapUtils.addBorder(BitmapUtils.toCircle(MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(this.contactsData.photoUri))), this.resources.getColor(R.color.colorPrimaryDark));
                    this.contactImage.setImageBitmap(bitmap);
                    this.initialsText.setVisibility(8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (this.contactsData.name.length() > 2) {
                    this.initialsText.setText(this.contactsData.name.substring(0, 2));
                    this.initialsText.setVisibility(0);
                }
                GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{this.resources.getColor(R.color.colorPrimary), this.resources.getColor(R.color.colorPrimary)});
                gradientDrawable2.setCornerRadius(72.0f);
                this.contactImage.setImageBitmap(BitmapUtils.fromDrawable(gradientDrawable2));
            }
        }
        // The provider is queried by the display name currently shown, so rows of any contact with
        // that exact name are searched, not only this contact's.
        if (this.tabNames.size() > 0) {
            Cursor query = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"display_name", "data1", "is_super_primary"}, "display_name=?", new String[]{this.nameText.getText().toString()}, null);
            String primaryNumber;
            // Looks for the contact's super-primary number; empty when there is none
            try {
                int columnIndexOrThrow = query.getColumnIndexOrThrow("display_name");
                int columnIndexOrThrow2 = query.getColumnIndexOrThrow("data1");
                int columnIndexOrThrow3 = query.getColumnIndexOrThrow("is_super_primary");
                // Rows are read until one has is_super_primary above zero, leaving its data1 in
                // primaryNumber. If the cursor runs out first, primaryNumber becomes "". For
                // example, rows (A,0),(B,1) yield B, and rows (A,0) yield "".
                do {
                    if (!query.moveToNext()) {
                        primaryNumber = "";
                        break;
                    }
                    primaryNumber = query.getString(columnIndexOrThrow2);
                    query.getString(columnIndexOrThrow);
                } while (query.getInt(columnIndexOrThrow3) <= 0);
            } finally {
                // The cursor is closed in finally so a missing column, which makes
                // getColumnIndexOrThrow throw, still releases it.
                query.close();
            }
            this.matchedNumber = primaryNumber;
            // Only the label changes. phoneNumber keeps its value, so the call button and the
            // selected page still use the shortcut's or contact's number.
            if (this.matchedNumber.length() > 2) {
                this.numberText.setText(this.matchedNumber);
            }
            if (this.tabNames.size() != 0) {
                // The tab strip and the pager are both built over tabNames, so page positions and
                // tab positions line up.
                this.navigator.setAdapter(new TabNavigatorAdapter(this));
                this.indicator.setNavigator(this.navigator);
                NumberPagerAdapter pagerAdapter = new NumberPagerAdapter(this, this.tabNames);
                this.pager.setAdapter(pagerAdapter);
                // Registers the indicator as a page change listener of the pager
                ViewPagerHelper.bind(this.indicator, this.pager);
                // Selects the page whose number equals phoneNumber, ignoring case. If several
                // match, the last one wins; if none match, the pager stays on its first page.
                for (int i = 0; i < this.tabNames.size(); i++) {
                    if (this.phoneNumber.equalsIgnoreCase(this.tabNames.get(i))) {
                        this.pager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        // On request code 100, an empty or denied result shows a toast. A grant does nothing
        // further.
        if (i == 100 && (grantResults.length == 0 || grantResults[0] != 0)) {
            Toast.makeText(this, "App need permission to work, please allow.", 0).show();
        }
    }
}
