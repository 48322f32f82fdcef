// Stand-in for the Youdao SDK: what its answers (the OCRResults and OCRTranslateResult) share, the
// JSON they were read from and its error code.
package com.youdao.sdk.common;

public class YDResult {

    private final String json;
    private int errorCode = -1;

    public YDResult(String json) {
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
}
