// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.other.OcrResultHandler): fills an
// OCRTranslateResult from its JSON: errorCode and resRegions[{context, tranContent}].
package com.youdao.sdk.ydonlinetranslate.other;

import android.util.Log;

import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;
import com.youdao.sdk.ydonlinetranslate.Region;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrResultHandler {

    /** An unreadable answer keeps errorCode -1 and no regions. */
    public static void handle(OCRTranslateResult result) {
        try {
            JSONObject object = new JSONObject(result.getJson());
            result.setErrorCode(object.optInt("errorCode", -1));
            JSONArray regions = object.optJSONArray("resRegions");
            if (regions != null) {
                for (int i = 0; i < regions.length(); i++) {
                    JSONObject region = regions.getJSONObject(i);
                    result.getRegions().add(new Region(region.optString("context"), region.optString("tranContent")));
                }
            }
        } catch (JSONException e) {
            Log.w("ocr translate parse", e);
        }
    }
}
