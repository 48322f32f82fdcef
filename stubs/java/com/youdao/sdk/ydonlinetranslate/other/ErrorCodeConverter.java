// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.other.ErrorCodeConverter): server
// errorCode to TranslateErrorCode.
package com.youdao.sdk.ydonlinetranslate.other;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;

public class ErrorCodeConverter {

    /** The entry whose code is the server's errorCode, else UN_SPECIFIC_ERROR. */
    public static TranslateErrorCode toTranslateErrorCode(int errorCode) {
        for (TranslateErrorCode code : TranslateErrorCode.values()) {
            if (code.getCode() == errorCode) {
                return code;
            }
        }
        return TranslateErrorCode.UN_SPECIFIC_ERROR;
    }
}
