/*
 * Sends a base64 image to an online OCR-translation endpoint and reports the outcome through an
 * OcrTranslateListener. The request parameters are built from the image, and EncryptHelper turns
 * them into two values posted as "s" and "et". A response body is parsed into an
 * OCRTranslateResult and passed to OcrResultHandler. A successful result then goes to the
 * listener's onResult together with the image and tag, while a failed one goes to onError with its
 * service code translated into a TranslateErrorCode. Transport failures are always reported as
 * HTTP_REQUEST_ERROR, and when the listener is null the request is still sent but nothing is
 * parsed or reported.
 */
package com.youdao.sdk.ydonlinetranslate.other;

import android.content.Context;

import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.util.HashMap;
import java.util.Map;

public class OcrTranslator {

    public static void translateOcr(final String img64, final OcrTranslateListener listener, OcrTranslateParameters parameters, final Context paramContext, final String tag) {

        Map<String, String> params = new HashMap<>();
        // Only the first two elements of the encryption output are read: index 0 is posted as "s"
        // and index 1 as "et".
        String[] signResult = EncryptHelper.generateEncryptV1(parameters.paramString(paramContext,img64));
        params.put("s", signResult[0]);
        params.put("et", signResult[1]);

        // The host depends on YouDaoApplication.isForeignVersion(), while the path stays the same
        // for both.
        String url = (YouDaoApplication.isForeignVersion() ? "https://inter.youdao.com" : "https://openapi.youdao.com") + "/ocrtransopenapi";

        HttpHelper.postRequest(url, params, new HttpHelper.HttpJsonListener() {
            @Override
            public void onResult(final String result) {
                if (null != listener) {
                    OCRTranslateResult translateResult = new OCRTranslateResult(result);

                    // The handler runs before the success check, so it sees both successful and
                    // failed results.
                    com.youdao.sdk.ydonlinetranslate.other.OcrResultHandler.handle(translateResult);

                    if( translateResult.success() ){
                        listener.onResult(translateResult, img64, tag);
                    }else{
                        listener.onError( mapOcrErrorCode(translateResult.getErrorCode()), tag );
                    }
                }
            }

            @Override
            public void onError(final HttpErrorCode errorCode) {
                YouDaoLog.w("recogniz voice  http error:" + errorCode.name());
                if (null != listener) {
                    // The specific HttpErrorCode is only logged; the listener always receives the
                    // generic HTTP_REQUEST_ERROR.
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, tag);
                }
            }
        }, parameters.getTimeout());
    }

    /**
     * 转换 ocr 翻译错误码
     */
    private static TranslateErrorCode mapOcrErrorCode(int errorCode) {
        // The shared converter is tried first, and only codes it leaves as UN_SPECIFIC_ERROR are
        // checked against the OCR-specific list below. For example, if the converter returns
        // UN_SPECIFIC_ERROR for 5004, the result is TRANS_QUERY_IMAGE_TOO_LARGE.
        TranslateErrorCode code = ErrorCodeConverter.toTranslateErrorCode(errorCode);
        if (code != TranslateErrorCode.UN_SPECIFIC_ERROR) return code;
        if (errorCode == 5001)
            return TranslateErrorCode.TRANS_UNSUPPORT_OCRTYPE;
        else if (errorCode == 5002)
            return TranslateErrorCode.TRANS_UNSUPPORT_OCR_IMG_TYPE;
        else if (errorCode == 5003)
            return TranslateErrorCode.TRANS_UNSUPPORT_OCR_LANG_TYPE;
        else if (errorCode == 5004)
            return TranslateErrorCode.TRANS_QUERY_IMAGE_TOO_LARGE;
        else if (errorCode == 5005)
            return TranslateErrorCode.TRANS_UNSUPPORT_OCR_IMG_FILE;
        else if (errorCode == 5006)
            return TranslateErrorCode.TRANS_EMPTY_IMG_FILE;
        else if (errorCode == 5201)
            return TranslateErrorCode.TRANS_IMG_DECRYPT_ERROR;
        else if (errorCode == 5301)
            return TranslateErrorCode.TRANS_OCR_PARA_QUERY_FAILED;
        else if (errorCode == 5411)
            return TranslateErrorCode.TRANS_OCR_MAX_QUERY_COUNT_ERROR;
        else if (errorCode == 5412)
            return TranslateErrorCode.TRANS_OCR_MAX_QUERY_SIZE_ERROR;

        // Any code that neither the converter nor the list recognises ends here.
        return TranslateErrorCode.UN_SPECIFIC_ERROR;
    }
}
