// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.OCRTranslateResult): the answer
// to a picture translation; OcrResultHandler fills it from the JSON.
package com.youdao.sdk.ydonlinetranslate;

import java.util.ArrayList;
import java.util.List;

public class OCRTranslateResult {

    private final String json;
    private int errorCode = -1;
    private final List<Region> regions = new ArrayList<>();

    public OCRTranslateResult(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean success() {
        return errorCode == 0;
    }

    /** The text blocks in answer order; modifiable. */
    public List<Region> getRegions() {
        return regions;
    }
}
