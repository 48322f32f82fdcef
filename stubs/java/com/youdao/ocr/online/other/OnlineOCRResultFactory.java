// Stand-in for the Youdao SDK (com.youdao.ocr.online.other.OnlineOCRResultFactory): builds an
// OCRResult from the server's JSON with the in-tree OCRResultParser.
package com.youdao.ocr.online.other;

import com.youdao.ocr.online.OCRResult;

public class OnlineOCRResultFactory {

    /** Always returns a result; an unreadable answer keeps errorCode -1. */
    public static OCRResult getOCRResult(String json, String lanType) {
        OCRResult result = new OCRResult(json);
        OCRResultParser.parseResult(result, lanType);
        return result;
    }
}
