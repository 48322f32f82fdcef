// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.Region): one text block of a
// picture translation, recognised text and its translation.
package com.youdao.sdk.ydonlinetranslate;

public class Region {

    private final String context;
    private final String tranContent;

    public Region(String context, String tranContent) {
        this.context = context;
        this.tranContent = tranContent;
    }

    /** The recognised text. */
    public String getContext() {
        return context;
    }

    /** The translated text. */
    public String getTranContent() {
        return tranContent;
    }
}
