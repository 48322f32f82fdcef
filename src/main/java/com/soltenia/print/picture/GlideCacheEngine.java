/*
 * Gives the picture library a local file path for a remote image by asking Glide to download the
 * image or reuse its cached copy. One instance is created lazily through createCacheEngine, with a
 * locked second check so concurrent first calls share it. onCachePath picks the Glide 4 or Glide 3
 * lookup from a constant and returns an empty path when no file comes back.
 */
package com.soltenia.print.picture;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * @describe: 获取资源缓存地址
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private static final int GLIDE_VERSION = 4;


    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile;
        // GLIDE_VERSION is 4, so the 4x branch is the one that runs.
        if (GLIDE_VERSION <= 3) {
            cacheFile = ImageCacheUtils.getCacheFileTo3x(context, url);
        } else {
            cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        }
        // Callers get an empty path, not null, when the lookup fails.
        String cachePath = "";
        if (cacheFile != null) {
            cachePath = cacheFile.getAbsolutePath();
        }
        return cachePath;
    }

    private GlideCacheEngine() {

    }

    public static GlideCacheEngine createCacheEngine() {
        if (null == instance) {
            synchronized (GlideCacheEngine.class) {
                if (null == instance) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
