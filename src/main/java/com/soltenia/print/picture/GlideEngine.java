/*
 * Implements PictureSelector's ImageEngine with Glide. Plain, GIF, folder and grid pictures go
 * straight into the ImageView, while the long-image variants decode to a Bitmap and hand it to the
 * subsampling view when that view is shown. One instance is shared, created lazily by
 * createGlideEngine. The optional callback hears when loading starts and when it ends, in success
 * or failure.
 */
package com.soltenia.print.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's picture loading, done by Glide; the sibling of GlideCacheEngine.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Filled on the first createGlideEngine call and then kept.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadLongImage(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Takes the same path as the callback variant; loadLongImage checks the callback for null
        // at every event.
        loadLongImage(context, url, imageView, longImageView, null);
    }

    private static void loadLongImage(Context context, String url, ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // With no long-image view, or one that is not visible, the picture goes into the ordinary
        // ImageView and no callback is called.
        if (longImageView == null || longImageView.getVisibility() != View.VISIBLE) {
            Glide.with(context).load(url).into(imageView);
            return;
        }
        // Decoded as a Bitmap rather than a Drawable, because the subsampling view takes its image
        // through ImageSource.cachedBitmap.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The super calls keep the target's placeholder and error drawables on the
                // ImageView.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // setResource is overridden so the bitmap goes to the long-image view instead of
                // the ImageView; a null resource calls nothing, not even onHideLoading.
                if (resource != null) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are center-cropped to 180 x 180 and grid cells to 200 x 200, so only small
        // thumbnails are decoded rather than full pictures.
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().override(180, 180).centerCrop()).into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().override(200, 200).centerCrop()).into(imageView);
    }

    /**
     * Returns the one shared engine and creates it on the first call.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
