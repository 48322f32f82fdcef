// Stand-in for the Youdao SDK (com.youdao.sdk.common.YouDaoLog): SDK log lines under one tag.
package com.youdao.sdk.common;

import android.util.Log;

public class YouDaoLog {

    private static final String TAG = "YouDaoSDK";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
