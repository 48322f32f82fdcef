// Stand-in for the Youdao SDK (com.youdao.ocr.online.OcrErrorCode): text recognition failures;
// each code is the server's numeric errorCode that stands for it.
package com.youdao.ocr.online;

public enum OcrErrorCode {
    /** A failure with no entry of its own. */
    UN_SPECIFIC_ERROR(0),
    /** The request did not get an answer (network, timeout, HTTP status), or server code 1. */
    HTTP_REQUEST_ERROR(1),
    INPUT_PARAM_ILLEGAL(100),
    INPUT_PARAM_ILLEGAL_MUST(101),
    INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG(102),
    INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG(103),
    INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED(104),
    INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED(105),
    INPUT_PARAM_ILLEGAL_RESPONSE(106),
    INPUT_PARAM_ILLEGAL_ENCRYPT(107),
    INPUT_PARAM_ILLEGAL_KEY_INVALID(108),
    INVALID_BATCH_LOG(109),
    INVALID_INSTANCE_KEY(110),
    INVALID_DEVELOPERID(111),
    INVALID_PRODUCTID(112),
    INPUT_DECRYPTION_ERROR(201),
    INPUT_DECRYPTION_ERROR_SIGN(202),
    INVALID_IP(203),
    SERER_LOOKUP_DICT_ERROR(301),
    SERER_LOOKUP_MINORITY_ERROR(302),
    SERER_LOOKUP_ERROR(303),
    ACCOUNT_OVERDUE_BILL(401),
    TRANS_MAX_QUERY_COUNT_ERROR(411),
    TRANS_MAX_QUERY_LENGTH_ERROR(412),
    UNSUPPORT_OCRTYPE(1001),
    UNSUPPORT_OCR_IMG_TYPE(1002),
    UNSUPPORT_OCR_LANG_TYPE(1003),
    QUERY_IMAGE_TOO_LARGE(1004),
    IMG_DECRYPT_ERROR(1201),
    OCR_PARA_QUERY_FAILED(1301),
    OCR_MAX_QUERY_COUNT_ERROR(1411),
    OCR_MAX_QUERY_SIZE_ERROR(1412);

    private final int code;

    OcrErrorCode(int code) {
        this.code = code;
    }

    /** The server errorCode this entry stands for; 0 for UN_SPECIFIC_ERROR. */
    public int getCode() {
        return code;
    }
}
