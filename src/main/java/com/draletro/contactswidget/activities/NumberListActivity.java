/*
 * Lets the user choose which of a shortcut's numbers to dial. onCreate builds the list from the
 * shortcut's "~" numbers plus its main number. If that yields exactly one number, it calls that
 * number directly and closes; otherwise it shows the numbers in a RecyclerView through
 * NumberAdapter. phoneNumber is set only on the single-number path, and the permission result
 * handler dials it after a grant.
 */
package com.draletro.contactswidget.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidget.R;

import e.ItemClickHandler;

import java.util.ArrayList;

import k.ZoomInAnimation;

import permissions.PermissionUtils;

import shortcuts.NumberAdapter;
import shortcuts.Shortcut;

public class NumberListActivity extends Activity {
    public final ArrayList<String> numbers = new ArrayList<>();
    public String phoneNumber = "";
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public NumberAdapter numberAdapter;

    public Shortcut shortcut;
    public static final int defaultFlag = 0;

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        // When the launching intent carries source bounds, the default enter transition is turned
        // off. This runs before super.onCreate.
        if (getIntent() != null && getIntent().getSourceBounds() != null) {
            overridePendingTransition(0, 0);
        }
        super.onCreate(bundle);
        // Feature 1 hides the title bar and must come before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.apps_zoom_dialog);
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById(R.id.viewTop).addOnLayoutChangeListener(new ZoomInAnimation(2, this));
        }
        setFinishOnTouchOutside(true);
        this.numbers.clear();
        if (getIntent() != null && getIntent().getExtras() != null) {
            int i = getIntent().getExtras().getInt("argShortcutId", -1);
            // Without a shortcut id of zero or more, the list stays empty.
            if (i >= 0) {
                this.shortcut = Shortcut.load(this, i);
                // Empty segments are skipped, and the main number is appended only if it is not
                // already listed. For example, "111~222" plus main "111" gives [111, 222].
                if (this.shortcut.numbers != null && this.shortcut.numbers.length() > 0) {
                    String[] split = this.shortcut.numbers.split("~");
                    for (String str : split) {
                        if (str.length() > 0) {
                            this.numbers.add(str);
                        }
                    }
                }
                if (!this.numbers.contains(this.shortcut.number)) {
                    this.numbers.add(this.shortcut.number);
                }
            }
        }
        // Only a single number is dialed at once; two or more numbers fall through to the list.
        if (this.numbers.size() == 1) {
            this.phoneNumber = this.numbers.get(0);
            // Below API 23, or with CALL_PHONE already granted, the call starts immediately.
            if (Build.VERSION.SDK_INT < 23 || PermissionUtils.checkCallPermission(this) == 0) {
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + this.phoneNumber));
                startActivity(intent);
                finish();
                return;
            }
            // Without permission the popup stays open with no list. The result handler places the
            // call once granted.
            PermissionUtils.requestCallPermission(this, new String[]{"android.permission.CALL_PHONE"});
            return;
        }
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerViewApps);
        // The adapter receives the numbers, their count, a click handler and the shortcut's
        // last-dialed number.
        this.numberAdapter = new NumberAdapter(this, this.numbers, this.numbers.size(), new ItemClickHandler(6, this), this.shortcut.lastNumber);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.numberAdapter);
        // Scrolls so the first item sits two pixels below the top.
        this.layoutManager.scrollToPositionWithOffset(0, 2);
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {
        if (i == 100 && (grantResults.length == 0 || grantResults[0] != 0)) {
            Toast.makeText(this, "App need permission to work, please allow.", 0).show();
        } else if (i == 100) {
            // Dials the phoneNumber saved before the permission request, then closes the popup.
            startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber)));
            finish();
        }
    }
}
