// Stand-in for the Youdao SDK (com.youdao.ocr.online.ImageOCRecognizer): text recognition of a
// picture, sent by the in-tree OnlineOcrHelper.
package com.youdao.ocr.online;

import com.youdao.ocr.online.other.OnlineOcrHelper;
import com.youdao.sdk.app.YouDaoApplication;

public class ImageOCRecognizer {

    private final OCRParameters parameters;

    private ImageOCRecognizer(OCRParameters parameters) {
        this.parameters = parameters;
    }

    /** A new recognizer bound to the given parameters. */
    public static ImageOCRecognizer getInstance(OCRParameters parameters) {
        return new ImageOCRecognizer(parameters);
    }

    /** Recognises the text in the Base64 image. */
    public void recognize(String imgBase64, OCRListener listener) {
        OnlineOcrHelper.recognizeImage(imgBase64, listener, parameters,
                YouDaoApplication.getApplicationContext());
    }
}
