/*
 * Holds one dictionary look-up, the time it was made and the SDK's Translate result, and turns
 * that result's lists into display text. translates() and webMeans() join meanings with a
 * full-width semicolon, while means() puts one explanation per line. Every call reads the stored
 * Translate again, so the text always reflects that object.
 */
package com.soltenia.print.bean;

import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.WebExplain;

import java.io.Serializable;
import java.util.List;

/**
 * A looked-up word with the time of the look-up; its texts are joined from the translation.
 */
public class TranslateData implements Serializable {

    /**
     * Set by the constructor and not read by any method in this class.
     */
    private long time;
    private Translate translate;

    public TranslateData(long time, Translate translate) {
        this.time = time;
        this.translate = translate;
    }

    public Translate getTranslate() {
        return translate;
    }

    public String getQuery() {
        return translate.getQuery();
    }

    public String translates() {
        return join(translate.getTranslations(), "；");
    }

    public String means() {
        return join(translate.getExplains(), "\n");
    }

    /**
     * Each web explanation becomes one line, "key: mean1；mean2". The lines are joined with
     * newlines, and a null list gives an empty string.
     */
    public String webMeans() {
        StringBuilder sb = new StringBuilder();
        if (translate.getWebExplains() != null) {
            for (WebExplain explain : translate.getWebExplains()) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(explain.getKey()).append(": ").append(join(explain.getMeans(), "；"));
            }
        }
        return sb.toString();
    }

    /**
     * A null or empty list gives an empty string. The separator goes in only once text exists, so
     * an empty first item drops it: ["", "a"] gives "a".
     */
    private static String join(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
