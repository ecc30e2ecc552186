package e;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.draletro.contactswidget.activities.ContactListActivity;
import com.draletro.contactswidget.activities.NumberListActivity;

import permissions.PermissionUtils;

import shortcuts.Shortcut;

/**
 * The row tap of the widget list, which opens the contact picker for the tapped widget, and, as
 * kind 6, of the number chooser, which dials the tapped number.
 */
public final class ItemClickHandler {
    private final int kind;
    private final Activity activity;

    public ItemClickHandler(Activity activity) {
        this(0, activity);
    }

    public ItemClickHandler(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void onItemClick(Object item) {
        // Kind 6 receives number strings. Every other kind receives a widget id as an Integer, so
        // any other item type throws at the cast.
        if (this.kind == 6) {
            dial((NumberListActivity) this.activity, (String) item);
            return;
        }
        Intent intent = new Intent(this.activity, ContactListActivity.class);
        intent.putExtra("widgetId", (int) item);
        this.activity.startActivity(intent);
    }

    /**
     * Dials as the contact popup's Call does: with CALL_PHONE only, the number stored as the
     * shortcut's "description".
     */
    private static void dial(NumberListActivity activity, String number) {
        // The number is set before the permission check, so it is already in place while the call
        // waits for the permission.
        activity.phoneNumber = number;
        // Below API 23 no check is made. A non-zero result means not granted, and the method only
        // asks, without dialling or finishing.
        if (Build.VERSION.SDK_INT >= 23 && PermissionUtils.checkCallPermission(activity) != 0) {
            PermissionUtils.requestCallPermission(activity, new String[]{"android.permission.CALL_PHONE"});
            return;
        }
        // The last dialled number is saved only when the chooser belongs to a shortcut.
        if (activity.shortcut != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("description", number);
            Shortcut.update(contentValues, activity.shortcut.id, activity);
        }
        activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + number)));
        activity.finish();
    }
}
