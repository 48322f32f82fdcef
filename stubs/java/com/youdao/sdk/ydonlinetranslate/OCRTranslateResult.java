// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.OCRTranslateResult): the answer
// to a picture translation; OcrResultHandler fills it from the JSON.
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.common.YDResult;

import java.util.ArrayList;
import java.util.List;

public class OCRTranslateResult extends YDResult {

    private final List<Region> regions = new ArrayList<>();

    public OCRTranslateResult(String json) {
        super(json);
    }

    /** The text blocks in answer order; modifiable. */
    public List<Region> getRegions() {
        return regions;
    }
}
