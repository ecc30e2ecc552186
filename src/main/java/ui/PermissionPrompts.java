package ui;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the contact picker's permissions, with the request code 100 that it handles.
 */
public final class PermissionPrompts {
    public static void requestContactPermissions(Activity activity, String[] permissions) {
        // It uses code 100, which is the code the picker's onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(activity, permissions, 100);
    }
}
