// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.OcrTranslate): picture
// translation, sent by the in-tree OcrTranslator helper.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.ydonlinetranslate.other.OcrTranslator;

public class OcrTranslate {

    private final OcrTranslateParameters parameters;

    private OcrTranslate(OcrTranslateParameters parameters) {
        this.parameters = parameters;
    }

    /** A new translator bound to the given parameters. */
    public static OcrTranslate getInstance(OcrTranslateParameters parameters) {
        return new OcrTranslate(parameters);
    }

    /**
     * Recognises and translates the Base64 image; the listener gets requestId back.
     */
    public void lookup(String imgBase64, String requestId, OcrTranslateListener listener) {
        OcrTranslator.translateOcr(imgBase64, listener, parameters,
                YouDaoApplication.getApplicationContext(), requestId);
    }
}
