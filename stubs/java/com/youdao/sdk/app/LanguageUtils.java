// Stand-in for the Youdao SDK (com.youdao.sdk.app.LanguageUtils): looks languages up by name.
package com.youdao.sdk.app;

public class LanguageUtils {

    /**
     * The language whose display name is the given one (e.g. "中文"), or null if there is none.
     */
    public static Language getLangByName(String name) {
        for (Language language : Language.values()) {
            if (language.getName().equals(name)) {
                return language;
            }
        }
        return null;
    }
}
