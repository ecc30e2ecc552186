package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks, each 0 (granted) or -1, and the call permission request, with the request
 * code 100 that the screens' onRequestPermissionsResult handles.
 */
public final class PermissionUtils {
    public static int checkContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS");
    }

    public static int checkPhonePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE");
    }

    public static int checkCallPermission(Activity activity) {
        // This is the same CALL_PHONE check, taking the activity that would then ask for it.
        return checkPhonePermission(activity);
    }

    public static void requestCallPermission(Activity activity, String[] permissions) {
        // The result comes back to the activity's onRequestPermissionsResult with code 100, so
        // that value has to match there.
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
