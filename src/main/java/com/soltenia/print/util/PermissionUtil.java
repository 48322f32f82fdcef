package com.soltenia.print.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the camera and storage permissions, asking for the missing ones.
 */
public class PermissionUtil {
    public static final int REQUEST_CAMERA = 10002;
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when the camera and storage may be used; otherwise asks for them and returns false.
     */
    public static boolean checkCameraPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : CAMERA) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CAMERA);
        return false;
    }
}
