// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.LanguageOcrTranslate): the
// languages of a picture translation and the codes sent as "from"/"to".
package com.youdao.sdk.ydonlinetranslate;

public enum LanguageOcrTranslate {
    AUTO("auto"),
    CHINESE("zh-CHS"),
    ENGLISH("en"),
    JAPANESE("ja"),
    KOREAN("ko");

    private final String code;

    LanguageOcrTranslate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
