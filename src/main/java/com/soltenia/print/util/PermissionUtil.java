/*
 * Collects the permissions that ContextCompat reports as not granted, and asks ActivityCompat for
 * just those when any remain. The caller gets true only when nothing was missing. Otherwise it
 * must pick up the user's answer later, in its permission callback, under the same request code.
 */
package com.soltenia.print.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks permissions, asking for the missing ones: the camera and storage here, the label
 * screens' in com.galmedex.label.utils.PermissionUtil.
 */
public class PermissionUtil {
    public static final int REQUEST_CAMERA = 10002;

    /**
     * True when the camera and storage may be used; otherwise asks for them and returns false.
     */
    public static boolean checkCameraPermission(Activity activity) {
        return check(activity, REQUEST_CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * True when all the permissions are granted. Otherwise, when the context is an activity, the
     * missing ones are asked for (the answer comes to its onRequestPermissionsResult with
     * requestCode); returns false.
     */
    protected static boolean check(Context context, int requestCode, String... permissions) {
        // Only missing permissions go into the request, so granted ones are not asked again; e.g.
        // with the camera granted and storage not, the request names just the two storage
        // permissions.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // A context that is not an activity cannot show the system prompt, so it only gets false
        // and nothing is asked.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
        }
        return false;
    }
}
