// Stand-in for the Youdao SDK (com.youdao.ocr.question.OCRResult): the answer to a question
// search; OCRResultHelper fills errorCode and data from the JSON.
package com.youdao.ocr.question;

public class OCRResult {

    private final String json;
    private int errorCode = -1;
    private String data;

    public OCRResult(String json) {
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean success() {
        return errorCode == 0;
    }
}
