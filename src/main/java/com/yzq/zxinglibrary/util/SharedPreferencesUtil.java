/*
 * Reads and writes string and boolean values in the private shared-preferences file "MYX_APP".
 * Each call opens the file through getSharedPreferences and saves with a synchronous commit.
 */
package com.yzq.zxinglibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    /**
     * 获取某key Boolean
     */
    public static boolean getContentByKeyBoolean(String keyWord

            , Context context) {
        // An absent key reads as false.
        return getSharedPreferences(context).getBoolean(keyWord, false);
    }

    /**
     * 添加某key Boolean
     */
    public static void setContentByKeyBoolean(String keyWord, Boolean content
            , Context context) {
        getSharedPreferences(context).edit().putBoolean(keyWord, content).commit();
    }

    /**
     * Returns null when the key is absent, which MyContextWrapper.wrap takes as the signal to keep
     * the device locale.
     */
    public static String getContentByKey(String key, Context context) {
        return getContentByKey(key, context, null);
    }

    public static String getContentByKey(String key, Context context, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static void removeContentByKey(String key, Context context) {
        getSharedPreferences(context).edit().remove(key).commit();
    }

    public static void setContentByKey(String key, String content, Context context) {
        getSharedPreferences(context).edit().putString(key, content).commit();
    }


    /**
     * MODE_PRIVATE limits the file to this app.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("MYX_APP", Context.MODE_PRIVATE);
    }


    /**
     * Always returns 128 and never reads the context.
     */
    public static int getThreshold(Context context) {
        return 128;
    }
}
