/*
 * Writes a response stream to a file with commons-io, then opens the system package installer on
 * that file through a FileProvider content URI.
 */
package com.soltenia.print.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Saves a downloaded APK and hands it to the system installer.
 */
public class UpdateApp {

    public static File saveFile(String path, ResponseBody body) throws IOException {
        File file = new File(path);
        org.apache.commons.io.FileUtils.copyInputStreamToFile(body.byteStream(), file);
        return file;
    }

    public static void installApk(Context context, String path) {
        // The authority must match the app's declared FileProvider, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer; the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
