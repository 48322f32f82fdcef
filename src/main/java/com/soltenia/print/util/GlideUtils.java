/*
 * Glide helpers that load any model Glide accepts into a view, load a URL cropped to a circle, and
 * compute from a picture file's bounds alone the factor that scales it to the screen's width.
 */
package com.soltenia.print.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads used across the app.
 */
public class GlideUtils {

    /**
     * Loads a picture (URL, path, Uri or Bitmap) into the view at its full size.
     */
    public static void loaadBigImage(Object image, ImageView imageView) {
        Glide.with(imageView.getContext()).load(image).into(imageView);
    }

    public static void loadCircleImageView(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The scale that fits the picture at path to the screen's width.
     */
    public static float getImageScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the bounds are decoded; e.g. a 540 px wide picture on a 1080 px screen gives 2.0,
        // and an unreadable file, whose width stays 0 or below, gives 1.0.
        return options.outWidth <= 0 ? 1.0f : ScreenUtil.getScreenWidth(context) * 1.0f / options.outWidth;
    }
}
