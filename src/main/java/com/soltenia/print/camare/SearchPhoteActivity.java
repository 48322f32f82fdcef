/*
 * Replaces only the last step of OcrPhotoActivity: instead of routing by flag, it measures the
 * cropped file and opens PhotoSearchActivity. The base class then finishes this screen.
 */
package com.soltenia.print.camare;

import android.content.Intent;
import android.graphics.BitmapFactory;

import com.soltenia.print.activity.PhotoSearchActivity;

import java.io.File;

/**
 * The question-search camera: the picture is taken and cropped as in OcrPhotoActivity, then
 * searched in PhotoSearchActivity.
 */
public class SearchPhoteActivity extends OcrPhotoActivity {

    @Override
    protected void onCropped(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the picture's size, not its pixels, so no bitmap memory is used. The region
        // sent covers the whole cropped picture.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        startActivity(new Intent(this, PhotoSearchActivity.class)
                .putExtra("path", file.getAbsolutePath())
                .putExtra("cropperImage", new CropperImage(0, 0, options.outWidth, options.outHeight))
                .putExtra("width", options.outWidth)
                .putExtra("height", options.outHeight));
    }
}
