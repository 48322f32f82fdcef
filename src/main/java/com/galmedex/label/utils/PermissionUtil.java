package com.galmedex.label.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the permissions the label screens need. When some are missing and the context is an
 * activity, they are asked for; the answer comes to the activity's onRequestPermissionsResult.
 */
public class PermissionUtil {
    public static final int REQUEST_CAMERA = 10003;
    /**
     * LabelAddDeviceActivity starts its search when this request is granted.
     */
    public static final int REQUEST_LOCATION = 10001;
    public static final int REQUEST_STORAGE = 10004;

    public static boolean checkCameraScanPermission(Context context) {
        return check(context, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    public static boolean checkLocationPermission(Context context) {
        return check(context, REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean checkExternalStoragePermission(Context context) {
        return check(context, REQUEST_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean check(Context context, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
        return false;
    }
}
