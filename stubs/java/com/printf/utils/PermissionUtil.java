// Stand-in for the printer SDK (com.printf): the location permission a Bluetooth search needs.
package com.printf.utils;

import android.app.Activity;

public class PermissionUtil {

    /**
     * True when fine and coarse location are granted. Otherwise asks for them (request code 10001,
     * the answer comes to onRequestPermissionsResult) and returns false: the label module's check.
     */
    public static boolean checkLocationPermission(Activity activity) {
        return com.galmedex.label.utils.PermissionUtil.checkLocationPermission(activity);
    }
}
