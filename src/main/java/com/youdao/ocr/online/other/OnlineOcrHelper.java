/*
 * Sends an image to the online OCR endpoint and reports the outcome to an OCRListener.
 * recognizeImage encrypts the query string built by the parameters, picks the host, and posts it
 * with the parameters' timeout. The response is turned into an OCRResult for the requested
 * language. On success the listener gets the result and the original image; otherwise the server's
 * numeric code is mapped through getOcrErrorCode. A null listener does not stop the request; the
 * response is simply dropped.
 */
package com.youdao.ocr.online.other;

import android.content.Context;

import com.youdao.ocr.online.OCRListener;
import com.youdao.ocr.online.OCRParameters;
import com.youdao.ocr.online.OCRResult;
import com.youdao.ocr.online.OcrErrorCode;
import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class OnlineOcrHelper {

    public static void recognizeImage(final String img, final OCRListener listener,
                                      final OCRParameters parameters, Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // The code reads exactly two elements: the first is sent as "s" and the second as "et".
        String[] s = EncryptHelper.generateEncryptV1(parameters.paramString(context, img));
        params.put("s", s[0]);
        params.put("et", s[1]);
        // Only the host changes with the foreign flag; the path is the same for both.
        String host = YouDaoApplication.isForeignVersion() ? "https://openapi-sg.youdao.com" : "https://openapi.youdao.com";
        String url = host + "/ocropenapi";
        HttpHelper.postRequest(url, params, new HttpHelper.HttpJsonListener() {
            @Override
            public void onResult(String jsonResult) {
                if (listener != null) {
                    // Parsing happens only when there is a listener to receive it.
                    OCRResult result = OnlineOCRResultFactory.getOCRResult(jsonResult, parameters.getLanType());
                    if (result.success()) {
                        // The input image is passed back with the result so the caller can match
                        // the two.
                        listener.onResult(result, img);
                    } else {
                        listener.onError(getOcrErrorCode(result.getErrorCode()));
                    }
                }
            }

            @Override
            public void onError(HttpErrorCode httpErrorCode) {
                // Transport failures lose their specific code: only its name is logged, and the
                // listener always gets HTTP_REQUEST_ERROR.
                YouDaoLog.w("recogniz image  http error:" + httpErrorCode.name());
                if (listener != null) {
                    listener.onError(OcrErrorCode.HTTP_REQUEST_ERROR);
                }
            }
        }, parameters.getTimeout());
    }

    /**
     * Maps a server error code to an OcrErrorCode by testing the branches in order, and the first
     * match wins; for example, 1004 gives QUERY_IMAGE_TOO_LARGE, and any code not listed, such as
     * 500, falls through to UN_SPECIFIC_ERROR.
     */
    private static OcrErrorCode getOcrErrorCode(int errorCode) {
        // Server code 1 maps to the same value as a transport failure, so the listener cannot tell
        // the two apart.
        if (errorCode == 1) {
            return OcrErrorCode.HTTP_REQUEST_ERROR;
        } else if (errorCode == 100) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL;
        } else if (errorCode == 101) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_MUST;
        } else if (errorCode == 102) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG;
        } else if (errorCode == 103) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG;
        } else if (errorCode == 104) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED;
        } else if (errorCode == 105) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED;
        } else if (errorCode == 106) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_RESPONSE;
        } else if (errorCode == 107) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_ENCRYPT;
        } else if (errorCode == 108) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID;
        } else if (errorCode == 109) {
            return OcrErrorCode.INVALID_BATCH_LOG;
        } else if (errorCode == 110) {
            return OcrErrorCode.INVALID_INSTANCE_KEY;
        } else if (errorCode == 111) {
            return OcrErrorCode.INVALID_DEVELOPERID;
        } else if (errorCode == 112) {
            return OcrErrorCode.INVALID_PRODUCTID;
        } else if (errorCode == 105) {
            return OcrErrorCode.INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED;
        } else if (errorCode == 201) {
            return OcrErrorCode.INPUT_DECRYPTION_ERROR;
        } else if (errorCode == 202) {
            return OcrErrorCode.INPUT_DECRYPTION_ERROR_SIGN;
        } else if (errorCode == 203) {
            return OcrErrorCode.INVALID_IP;
        } else if (errorCode == 301) {
            return OcrErrorCode.SERER_LOOKUP_DICT_ERROR;
        } else if (errorCode == 302) {
            return OcrErrorCode.SERER_LOOKUP_MINORITY_ERROR;
        } else if (errorCode == 303) {
            return OcrErrorCode.SERER_LOOKUP_ERROR;
        } else if (errorCode == 401) {
            return OcrErrorCode.ACCOUNT_OVERDUE_BILL;
        } else if (errorCode == 411) {
            return OcrErrorCode.TRANS_MAX_QUERY_COUNT_ERROR;
        } else if (errorCode == 412) {
            return OcrErrorCode.TRANS_MAX_QUERY_LENGTH_ERROR;
        } else if (errorCode == 412) {
            return OcrErrorCode.TRANS_MAX_QUERY_LENGTH_ERROR;
        } else if (errorCode == 1001) {
            return OcrErrorCode.UNSUPPORT_OCRTYPE;
        } else if (errorCode == 1002) {
            return OcrErrorCode.UNSUPPORT_OCR_IMG_TYPE;
        } else if (errorCode == 1003) {
            return OcrErrorCode.UNSUPPORT_OCR_LANG_TYPE;
        } else if (errorCode == 1004) {
            return OcrErrorCode.QUERY_IMAGE_TOO_LARGE;
        } else if (errorCode == 1201) {
            return OcrErrorCode.IMG_DECRYPT_ERROR;
        } else if (errorCode == 1301) {
            return OcrErrorCode.OCR_PARA_QUERY_FAILED;
        } else if (errorCode == 1411) {
            return OcrErrorCode.OCR_MAX_QUERY_COUNT_ERROR;
        } else if (errorCode == 1412) {
            return OcrErrorCode.OCR_MAX_QUERY_SIZE_ERROR;
        }
        return OcrErrorCode.UN_SPECIFIC_ERROR;
    }
}
