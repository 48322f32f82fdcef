// Stand-in for the Youdao SDK (com.youdao.sdk.ydtranslate.TranslateErrorCode): translation
// failures; each code is the server's numeric errorCode that stands for it.
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    /** A failure with no entry of its own. */
    UN_SPECIFIC_ERROR(0),
    /** The request did not get an answer (network, timeout, HTTP status). */
    HTTP_REQUEST_ERROR(1),
    INPUT_PARAM_ILLEGAL_MUST(101),
    INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG(102),
    INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG(103),
    INPUT_PARAM_ILLEGAL_KEY_INVALID(108),
    INPUT_DECRYPTION_ERROR_SIGN(202),
    SERER_LOOKUP_DICT_ERROR(301),
    SERER_LOOKUP_MINORITY_ERROR(302),
    SERER_LOOKUP_ERROR(303),
    ACCOUNT_OVERDUE_BILL(401),
    TRANS_MAX_QUERY_COUNT_ERROR(411),
    TRANS_MAX_QUERY_LENGTH_ERROR(412),
    TRANS_UNSUPPORT_OCRTYPE(5001),
    TRANS_UNSUPPORT_OCR_IMG_TYPE(5002),
    TRANS_UNSUPPORT_OCR_LANG_TYPE(5003),
    TRANS_QUERY_IMAGE_TOO_LARGE(5004),
    TRANS_UNSUPPORT_OCR_IMG_FILE(5005),
    TRANS_EMPTY_IMG_FILE(5006),
    TRANS_IMG_DECRYPT_ERROR(5201),
    TRANS_OCR_PARA_QUERY_FAILED(5301),
    TRANS_OCR_MAX_QUERY_COUNT_ERROR(5411),
    TRANS_OCR_MAX_QUERY_SIZE_ERROR(5412);

    private final int code;

    TranslateErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
