// Stand-in for the printer SDK (com.printf): the location permission a Bluetooth search needs.
package com.printf.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /** Request code of the permission request; the answer comes to onRequestPermissionsResult. */
    private static final int REQUEST_LOCATION = 10001;

    /**
     * True when fine and coarse location are granted. Otherwise asks for them (request code 10001)
     * and returns false.
     */
    public static boolean checkLocationPermission(Activity activity) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_LOCATION);
                return false;
            }
        }
        return true;
    }
}
