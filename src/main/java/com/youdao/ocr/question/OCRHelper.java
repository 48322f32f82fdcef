/*
 * Sends an image to the question-search OCR endpoint and passes the returned "data" text to an
 * OCRListener. recognizeFromServer encrypts the query string from OCRParameters into "s" and "et"
 * and posts it with the parameters' timeout. The response is wrapped by OCRResultFactory. On
 * success only the data string reaches the listener; otherwise the numeric code goes through
 * getOcrErrorCode. HTTP failures are logged and reported as HTTP_REQUEST_ERROR.
 */
package com.youdao.ocr.question;

import android.content.Context;

import com.youdao.sdk.app.EncryptHelper;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class OCRHelper {

  /**
   * A single fixed host is used; there is no switch on the foreign-version flag.
   */
  public static final String OCR_SERVER_URL = "https://openapi.youdao.com/ocrquestionapi";

  /**
   * Package-private; SearchingImageQuestion calls it with the application context.
   */
  static void recognizeFromServer(final String img, final OCRListener ocrListener,
                                  OCRParameters parameters, Context context) {
    Map<String, String> params = new HashMap<>();
    // Each call to paramString makes a fresh salt, timestamp and signature, so two requests for
    // the same image carry different payloads.
    String[] s = EncryptHelper.generateEncryptV1(parameters.paramString(context, img));
    params.put("s", s[0]);
    params.put("et", s[1]);

    HttpHelper.postRequest(OCR_SERVER_URL, params, new HttpHelper.HttpJsonListener() {
      @Override
      public void onResult(String jsonResult) {
        if (ocrListener != null) {
          // The response is parsed only when a listener exists.
          OCRResult result = OCRResultFactory.getOCRResult(jsonResult);
          if (result.success()) {
            // Only the "data" text is delivered; the error code and raw JSON are not.
            ocrListener.onResult(result.getData());
          } else {
            ocrListener.onError(getOcrErrorCode(result.getErrorCode()));
          }
        }
      }

      @Override
      public void onError(HttpErrorCode httpErrorCode) {
        YouDaoLog.w("recogniz image  http error:" + httpErrorCode.name());
        if (ocrListener != null) {
          ocrListener.onError(OcrErrorCode.HTTP_REQUEST_ERROR);
        }
      }
    }, parameters.getTimeout());
  }

  /**
   * Checks the same code table in order; the first match wins and unknown codes give
   * UN_SPECIFIC_ERROR.
   */
  private static OcrErrorCode getOcrErrorCode(int errorCode) {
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
