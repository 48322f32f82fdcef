/*
 * Downloads an image by URL through Glide, or reuses Glide's disk cache, and returns the file,
 * using the Glide 4 or Glide 3 download-only request. Any exception, including an interrupted or
 * failed download, is printed and turned into a null result.
 */
package com.soltenia.print.picture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {
    /**
     * Glide 4.0 获取缓存路径
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // get() blocks until the download finishes, so this must be called off the main
            // thread.
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Glide 3.0 获取缓存路径
     */
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
