// Stand-in for TakePhoto (com.jph.takephoto): picks pictures through the system's picker and crop
// screens and hands back their files, compressed when asked.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Picks up to limit pictures at once. */
    void onPickMultiple(int limit);

    /** Picks one picture. */
    void onPickFromDocuments();

    /** Picks one picture and has the system's crop screen write the cropped one to outPutUri. */
    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    /** Pictures picked from now on are also compressed as config says. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** The host passes on every result it gets; the answers of this TakePhoto's screens are used. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
