package com.galmedex.label.manaegr;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmedex.label.R;
import com.yzq.zxinglibrary.util.SharedPreferencesUtil;

/**
 * The label module's stored settings: default paper, print threshold, the counter behind new label
 * names and the label file last saved or loaded.
 */
public class SharedPreferencesManager {
    private static final String NAME = "label_settings";
    private static final String NAME_NUMBER = "nameNumber";
    private static final String LABEL_NAME_FILE = "labelNameFile";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getThreshold(Context context) {
        return SharedPreferencesUtil.getThreshold(context);
    }

    /**
     * Width and height in mm of a new label.
     */
    public static Integer[] getDefaultPaperSize(Context context) {
        return new Integer[]{48, 15};
    }

    /**
     * A name for a new label, e.g. "标签1"; updateNewName moves on to the next number.
     */
    public static String getNewName(Context context) {
        return context.getString(R.string.label_new_name, preferences(context).getInt(NAME_NUMBER, 1));
    }

    public static void updateNewName(Context context) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putInt(NAME_NUMBER, preferences.getInt(NAME_NUMBER, 1) + 1).apply();
    }

    /**
     * Remembers the label file last saved, or forgets it with null.
     */
    public static void saveLabelNameFile(Context context, String path) {
        preferences(context).edit().putString(LABEL_NAME_FILE, path).apply();
    }

    /**
     * Labels left on the paper roll: -1, unknown, as no printer reports it.
     */
    public static int getPaperSurplus(Context context) {
        return -1;
    }
}
