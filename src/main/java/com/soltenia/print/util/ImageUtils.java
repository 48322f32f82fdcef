/*
 * Decodes the picture behind a Uri in two passes: bounds first, then pixels at the power-of-two
 * sample that sampleSize picks. BitmapUtils also uses sampleSize. Any IOException is logged and
 * gives null.
 */
package com.soltenia.print.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture from a Uri, sampled down so that its longer side is at most about 1280 px.
 */
public class ImageUtils {
    private static final int MAX_SIZE = 1280;

    public static Bitmap compressBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(context, uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize(options, MAX_SIZE);
            // The stream is opened again because the bounds pass consumed the first one.
            try (InputStream in = open(context, uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            MLog.e(e.toString());
            return null;
        }
    }

    /**
     * The power of two to sample by so that the longer side of the picture whose bounds the
     * options hold comes out at most maxSize pixels.
     */
    static int sampleSize(BitmapFactory.Options options, int maxSize) {
        int sampleSize = 1;
        // Integer division: e.g. 4000 x 3000 with 1280 tests 4000 > 1280, then 2000 > 1280, then
        // 1000 fits, so the result is 4; unknown bounds of -1 give 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        // A Uri with no scheme is read as a plain file path; any other goes through the content
        // resolver.
        if (uri.getScheme() == null) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
