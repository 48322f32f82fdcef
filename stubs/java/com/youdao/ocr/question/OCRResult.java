// Stand-in for the Youdao SDK (com.youdao.ocr.question.OCRResult): the answer to a question
// search; OCRResultHelper fills errorCode and data from the JSON.
package com.youdao.ocr.question;

import com.youdao.sdk.common.YDResult;

public class OCRResult extends YDResult {

    private String data;

    public OCRResult(String json) {
        super(json);
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
