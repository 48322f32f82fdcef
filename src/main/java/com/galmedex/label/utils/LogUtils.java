package com.galmedex.label.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String message) {
        Log.d("label", message);
    }
}
