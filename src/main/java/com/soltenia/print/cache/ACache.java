/*
 * Stores each key as one file in the ACache folder of the app cache. The first line holds the
 * expiry in milliseconds and the value follows it. get() makes a new instance on every call, and
 * instances share data only through these files.
 */
package com.soltenia.print.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A small file cache of strings that expire after a given number of seconds.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * Stores the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // saveTime is widened to long before multiplying, so large values don't overflow an int:
        // 86400 gives an expiry one day ahead.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        try {
            Files.write(new File(dir, key).toPath(), (expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored value, or null when there is none or it has expired.
     */
    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Only the first newline splits, so a value may itself hold newlines. A file with no
            // newline, or a bad number, throws a RuntimeException, which is caught below and
            // treated as a miss.
            int newline = text.indexOf('\n');
            if (System.currentTimeMillis() > Long.parseLong(text.substring(0, newline))) {
                // Expired files are removed only when they are read.
                file.delete();
                return null;
            }
            return text.substring(newline + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
