/*
 * Both methods pass the message through String.valueOf, so a null message is logged as the text
 * null rather than failing.
 */
package com.soltenia.print.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class MLog {
    private static final String TAG = "print";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
