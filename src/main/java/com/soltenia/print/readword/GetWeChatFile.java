/*
 * Turns a shared Uri into a path on disk. File Uris and scheme-less ones give their path directly.
 * Any other Uri is copied into the external cache dir under the provider's display name, or under
 * a default name when none is usable. A null Uri or a failed copy gives null.
 */
package com.soltenia.print.readword;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Finds a file path for a Uri another app shared: the path of a file Uri, else a copy of the
 * content in the app's cache under its display name.
 */
public class GetWeChatFile {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = "shared_file";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    // getName keeps only the last part of the display name, and the test below
                    // rejects empty, "." and "..", so the copy always lands directly inside the
                    // cache dir.
                    String base = new File(cursor.getString(index)).getName();
                    if (!base.isEmpty() && !".".equals(base) && !"..".equals(base)) {
                        name = base;
                    }
                }
            }
        } catch (RuntimeException e) {
            // no name column: the default name stays
        }
        File file = new File(context.getExternalCacheDir(), name);
        try {
            // A file of the same name from an earlier share is overwritten.
            FileUtils.copyInputStreamToFile(context.getContentResolver().openInputStream(uri), file);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
