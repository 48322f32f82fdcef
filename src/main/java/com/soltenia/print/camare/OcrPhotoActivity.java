/*
 * Runs two system screens in turn, the camera and then the crop, each writing to a new cache file
 * shared through FileProvider, and tells their results apart by request code. The two file fields
 * carry state between the steps and are kept in the saved instance state, because the activity may
 * be recreated while a system screen is open. Subclasses change only where the cropped file goes,
 * by overriding onCropped.
 */
package com.soltenia.print.camare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.activity.OCRActivity;
import com.soltenia.print.util.Constant;

import java.io.File;

/**
 * Takes a picture with the system camera, lets the system crop it, then hands the cropped file
 * on as the "flag" extra says: "fanyi" to photo translation, "edtNote" back to the caller (result
 * 102 with "imagePath"), none to text recognition. Cancelling either step closes the screen.
 */
public class OcrPhotoActivity extends AppCompatActivity {
    private static final int TAKE_PHOTO = 1;
    private static final int CROP_PHOTO = 2;
    private File photoFile;
    private File cropFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity was recreated while the camera or crop screen was open: it restores the
        // files and waits for that result instead of starting the camera again.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            cropFile = (File) savedInstanceState.getSerializable("cropFile");
            return;
        }
        photoFile = newImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture into photoFile through the content URI, which the
        // write grant allows.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
        outState.putSerializable("cropFile", cropFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == TAKE_PHOTO) {
            // A fresh file for the crop output, so the photo stays intact as the crop's input.
            cropFile = newImageFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uriOf(photoFile), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("output", uriOf(cropFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("return-data", false);
            // The crop screen reads photoFile and writes cropFile, so it needs both grants.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CROP_PHOTO);
        } else if (requestCode == CROP_PHOTO) {
            onCropped(cropFile);
            // finish() comes after onCropped so that a result set there, as for edtNote, reaches
            // the caller.
            finish();
        }
    }

    /** Starts the screen that the flag names with the cropped picture. */
    protected void onCropped(File file) {
        String flag = getIntent().getStringExtra("flag");
        if ("fanyi".equals(flag)) {
            ARouter.getInstance().build("/activity/PhotoTranslatorActivity")
                    .withString("filePath", Uri.fromFile(file).toString())
                    .navigation(this);
        } else if ("edtNote".equals(flag)) {
            setResult(102, new Intent().putExtra("imagePath", file.getAbsolutePath()));
        } else {
            startActivity(new Intent(this, OCRActivity.class).putExtra("path", file.getAbsolutePath()));
        }
    }

    private File newImageFile() {
        File dir = new File(Constant.APP_CACHE_IMAGE);
        dir.mkdirs();
        // nanoTime keeps the photo and crop files, made moments apart, from sharing a name.
        return new File(dir, System.nanoTime() + ".jpg");
    }

    private Uri uriOf(File file) {
        // The authority must match a FileProvider declared with this package name plus
        // ".fileprovider", and the file must lie in one of its paths; otherwise getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }
}
