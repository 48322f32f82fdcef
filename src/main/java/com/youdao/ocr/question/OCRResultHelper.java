/*
 * Fills an OCRResult's error code and "data" text from its JSON; a missing or non-numeric
 * errorCode throws, is logged, and leaves data unset.
 */
package com.youdao.ocr.question;

import android.util.Log;

import org.json.JSONObject;

public class OCRResultHelper {

  public static void initOCRResult(OCRResult result) {
    try {
      JSONObject object = new JSONObject(result.getJson());
      result.setErrorCode(Integer.parseInt(object.optString("errorCode")));
      String ret = object.optString("data");
      result.setData(ret);
    } catch (Exception e) {
      Log.w("ocr parse", e);
    }
  }

}
