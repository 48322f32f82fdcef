/*
 * Wraps one private preferences file named print behind a lazily built single instance. Typed
 * reads and writes pick the SharedPreferences method from the runtime type of the value. The
 * course history is a JSON list of strings under one key, and each change reads it, changes it and
 * writes it back whole.
 */
package com.soltenia.print.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltenia.print.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences: the user's profile and token, the printer and its state, cached file
 * lists and the course history of the class cards.
 */
public class SharedPreUtils {
    private static final String COURSE_HISTORY = "courseHistory";
    private static SharedPreUtils instance;
    private final SharedPreferences preferences;

    private SharedPreUtils(Context context) {
        preferences = context.getSharedPreferences("print", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(MyApplication.getContext());
        }
        return instance;
    }

    /**
     * Returns the stored value of the default's type, or the default.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defValue) {
        // A null or String default falls through to getString; reading a key as another type than
        // it was written with makes SharedPreferences throw ClassCastException, e.g. getValue(k,
        // 0L) on an int stored by setValue(k, 5).
        Object value;
        if (defValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = preferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defValue);
        } else {
            value = preferences.getString(key, (String) defValue);
        }
        return (T) value;
    }

    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types not listed, such as Double, are stored as their toString text; a null value
            // goes to putString, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    public List<String> getCourseHistory() {
        List<String> list = new Gson().fromJson(preferences.getString(COURSE_HISTORY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        // Gson yields null when the stored text is JSON null, so callers always get a list they
        // can change.
        return list == null ? new ArrayList<String>() : list;
    }

    public void saveCourseHistory(String course) {
        List<String> list = getCourseHistory();
        // Removing before adding moves a repeated course to the end: [A, B] saved with A becomes
        // [B, A], newest last and without duplicates.
        list.remove(course);
        list.add(course);
        setValue(COURSE_HISTORY, new Gson().toJson(list));
    }

    public void removeLable(int position) {
        List<String> list = getCourseHistory();
        // remove(int) drops by index; an index outside the list throws IndexOutOfBoundsException
        // and nothing is written.
        list.remove(position);
        setValue(COURSE_HISTORY, new Gson().toJson(list));
    }

    public void clearData() {
        // Clears every key in the file, course history included.
        preferences.edit().clear().apply();
    }
}
