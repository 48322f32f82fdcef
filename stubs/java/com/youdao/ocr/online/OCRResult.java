// Stand-in for the Youdao SDK (com.youdao.ocr.online.OCRResult): the answer to a text
// recognition; the in-tree OCRResultParser fills it from the JSON.
package com.youdao.ocr.online;

import com.youdao.sdk.common.YDResult;

import java.util.ArrayList;
import java.util.List;

public class OCRResult extends YDResult {

    private String language;
    private String orientation;
    private int textAngle;
    private String exif;
    private String scene;
    private final List<Region> regions = new ArrayList<>();

    public OCRResult(String json) {
        super(json);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setTextAngle(int textAngle) {
        this.textAngle = textAngle;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /** The text regions in answer order; modifiable. */
    public List<Region> getRegions() {
        return regions;
    }
}
