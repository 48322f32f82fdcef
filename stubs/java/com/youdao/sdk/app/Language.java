// Stand-in for the Youdao SDK (com.youdao.sdk.app.Language): a text-translation language with
// its display name and the code sent as "from"/"to".
package com.youdao.sdk.app;

public enum Language {
    CHINESE("中文", "zh-CHS"),
    ENGLISH("英文", "en");

    private final String name;
    private final String code;

    Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
