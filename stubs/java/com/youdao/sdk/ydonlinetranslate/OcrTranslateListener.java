// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.OcrTranslateListener): the
// answer to a picture translation, delivered on the main thread with the caller's request id.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

public interface OcrTranslateListener {

    void onResult(OCRTranslateResult result, String input, String requestId);

    void onError(TranslateErrorCode code, String requestId);
}
