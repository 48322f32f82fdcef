/*
 * Wraps raw response JSON in an OCRResult and fills its error code and data.
 */
package com.youdao.ocr.question;

public class OCRResultFactory {
    public static OCRResult getOCRResult(String json) {
        OCRResult result = new OCRResult(json);
        OCRResultHelper.initOCRResult(result);
        return result;
    }

}
