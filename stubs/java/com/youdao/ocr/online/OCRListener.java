// Stand-in for the Youdao SDK (com.youdao.ocr.online.OCRListener): the answer to a text
// recognition, delivered on the main thread.
package com.youdao.ocr.online;

public interface OCRListener {

    /** The recognised result and the Base64 image that was sent. */
    void onResult(OCRResult result, String input);

    void onError(OcrErrorCode error);
}
