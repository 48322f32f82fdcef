// Stand-in for TakePhoto (com.jph.takephoto): the picker, crop and compress steps.
//
// Picking sends ACTION_GET_CONTENT for "image/*" (EXTRA_ALLOW_MULTIPLE for several); cropping sends
// "com.android.camera.action.CROP" with the picked picture and MediaStore.EXTRA_OUTPUT. A picked
// content:// picture is copied to the app's cache folder ("takephoto"), whose file is then the
// original path; a file:// picture is used where it is. Compressing scales the longer side down
// to maxPixel and lowers the JPEG quality until the file is at most maxSize bytes (or quality 10),
// writing into the same cache folder.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK = 1001;
    private static final int PICK_CROP = 1002;
    private static final int CROP = 1003;
    private static final int PICK_MULTIPLE = 1004;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private int limit = 1;
    /** The request whose answer is awaited, 0 for none. */
    private int waiting;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        start(pickIntent().putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_MULTIPLE);
    }

    @Override
    public void onPickFromDocuments() {
        start(pickIntent(), PICK);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        // options is ignored here, unlike the library, which crops as its settings say.
        this.outPutUri = outPutUri;
        start(pickIntent(), PICK_CROP);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here; when it is true, the library shows a progress dialog
        // while it compresses.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            waiting = savedInstanceState.getInt("waiting");
            limit = savedInstanceState.getInt("limit", 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putInt("waiting", waiting);
        outState.putInt("limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (waiting == 0 || requestCode != waiting) {
            return;
        }
        waiting = 0;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == CROP) {
            uris.add(outPutUri);
        } else if (data != null && data.getClipData() != null && requestCode == PICK_MULTIPLE) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount() && i < limit; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            listener.takeFail(null, "no picture");
        } else if (requestCode == PICK_CROP) {
            start(new Intent("com.android.camera.action.CROP")
                    .setDataAndType(uris.get(0), "image/*")
                    .putExtra("crop", "true")
                    .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), CROP);
        } else {
            deliver(uris);
        }
    }

    private void deliver(ArrayList<Uri> uris) {
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                TImage image = TImage.of(localPath(uri));
                if (compressConfig != null) {
                    image.setCompressPath(compress(image.getOriginalPath()));
                }
                images.add(image);
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    private void start(Intent intent, int requestCode) {
        waiting = requestCode;
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().startActivityForResult(intent, requestCode);
        } else {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    private Context context() {
        return contextWrap.getActivity();
    }

    private File cacheFile(String suffix) {
        File dir = new File(context().getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, System.nanoTime() + suffix);
    }

    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = cacheFile(".jpg");
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private String compress(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longer > maxPixel) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxPixel / longer,
                    bitmap.getHeight() * maxPixel / longer, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig.getMaxSize() > 0 && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = cacheFile("_compressed.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getAbsolutePath();
    }
}
