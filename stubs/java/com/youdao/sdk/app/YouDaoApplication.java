// Stand-in for the Youdao SDK (com.youdao.sdk.app.YouDaoApplication): the app key and the
// application context the SDK requests use.
package com.youdao.sdk.app;

import android.app.ActivityThread;
import android.content.Context;

public class YouDaoApplication {

    /** Sent as "appKey" with every request; the app never sets one, so it stays empty. */
    public static String mAppKey = "";

    /**
     * The running application, or null before it exists.
     */
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }

    /** Only the domestic hosts are used. */
    public static boolean isForeignVersion() {
        return false;
    }
}
