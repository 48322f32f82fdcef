// Stand-in for the yzq ZXing scanner library (com.yzq.zxinglibrary): the code scanner screen.
//
// The camera's frame is the image file named by the Java system property "print.scanner.image".
// ZXing decodes it (the 2-D codes of CodeManager.QR_TYPES, and 1-D barcodes unless the
// "zxingConfig" extra turns them off). Found: RESULT_OK with "codedContent" (the text) and
// "coded_type" (CodeManager.QR, 10001, for a 2-D code; CodeManager.QC, 10002, for a barcode).
// Nothing found, or no file: RESULT_CANCELED without data. Either way the activity finishes in
// onCreate.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.encode.CodeManager;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library's CaptureActivity, which opens the camera, shows a live preview with
        // a scan frame and waits until a code is read or the user backs out, this stub shows no
        // screen and opens no camera.
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        Result result = decode(System.getProperty("print.scanner.image"), config == null || config.isDecodeBarCode());
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra("codedContent", result.getText());
            data.putExtra("coded_type", CodeManager.QR_TYPES.containsValue(result.getBarcodeFormat())
                    ? CodeManager.QR : CodeManager.QC);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static Result decode(String path, boolean barCodes) {
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (!barCodes) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, CodeManager.QR_TYPES.values());
        }
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
