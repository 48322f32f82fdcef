package com.galmedex.label.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread, for work that must reach the UI from a pool thread.
 */
public class HandleUtils {
    public static Handler handler = new Handler(Looper.getMainLooper());
}
