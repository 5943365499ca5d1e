package com.elmera.bidmything.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Each check answers whether the permissions are granted; when they are not, the system asks the
 * user for them and the check answers false, so the user taps again after granting.
 */
public class PermissionHandler {

    private static final int LOCATION_REQUEST = 201;
    private static final int CONTACT_REQUEST = 202;
    private static final int CALL_REQUEST = 203;

    public static boolean isLocationPermissionGranted(Activity activity) {
        return check(activity, LOCATION_REQUEST, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isContactPermissionGranted(Activity activity) {
        return check(activity, CONTACT_REQUEST, Manifest.permission.WRITE_CONTACTS);
    }

    public static boolean isCallPermission(Activity activity) {
        return check(activity, CALL_REQUEST, Manifest.permission.CALL_PHONE);
    }

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
