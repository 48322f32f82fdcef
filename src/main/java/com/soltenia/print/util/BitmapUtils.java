/*
 * Helpers that build bitmaps. One scales and rotates an existing bitmap through a Matrix. Two
 * decode a file, either whole or sampled down through ImageUtils.sampleSize. One fetches a URL
 * over HttpURLConnection on its own thread while the caller waits.
 */
package com.soltenia.print.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Scaling, rotating and reading pictures.
 */
public class BitmapUtils {

    /**
     * Scales the bitmap to newWidth x newHeight, turned by degree.
     */
    public static Bitmap handleBitmap(float newWidth, float newHeight, Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // The scale is applied before the rotation, so a 400 x 300 bitmap asked for 200 x 150 at
        // 90 degrees comes out 150 x 200; the true below filters the scaled pixels.
        matrix.postScale(newWidth / bitmap.getWidth(), newHeight / bitmap.getHeight());
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap readBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Reads the picture sampled down by a power of two, as far as its longer side stays at least
     * maxSize pixels (a 3000 px side read with 768 comes out 1500 px): that is, until it is at
     * most 2 * maxSize - 1.
     */
    public static Bitmap readBitmapFromFile(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only fills outWidth and outHeight; if the file can't be read they stay
        // -1 and sampleSize returns 1.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = ImageUtils.sampleSize(options, 2 * maxSize - 1);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Downloads the picture on a worker thread, since the main thread may not reach the network,
     * and waits for it; null when it can't be read.
     */
    public static Bitmap readBitmapFromUrl(final String url) {
        // A one-slot array lets the thread hand back its result, since the Runnable can only
        // capture effectively final locals.
        final Bitmap[] loaded = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    loaded[0] = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // The caller blocks until the download ends; if interrupted, it restores the interrupt
            // flag and returns whatever the slot holds, possibly null.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return loaded[0];
    }
}
