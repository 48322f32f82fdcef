package com.galmedex.label.utils;

import android.Manifest;
import android.content.Context;

/**
 * Checks the permissions the label screens need, as the app's PermissionUtil does.
 */
public class PermissionUtil extends com.soltenia.print.util.PermissionUtil {
    public static final int REQUEST_CAMERA = 10003;
    /**
     * LabelAddDeviceActivity, and AddDeviceActivity through the printer SDK's PermissionUtil,
     * start their search when this request is granted.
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
}
