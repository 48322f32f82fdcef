// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters):
// settings of a picture translation, built by Builder, and the request's parameter string.
package com.youdao.sdk.ydonlinetranslate;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;

import java.util.Map;

public final class OcrTranslateParameters {

    private final int timeout;
    private final LanguageOcrTranslate from;
    private final LanguageOcrTranslate to;

    private OcrTranslateParameters(Builder builder) {
        timeout = builder.timeout;
        from = builder.from;
        to = builder.to;
    }

    /** In milliseconds. */
    public int getTimeout() {
        return timeout;
    }

    /**
     * The fields of one request as key=value& (values URL-encoded): q (the Base64 image), from,
     * to, type=1, appKey, os, osVersion, salt, curtime, sign, signType, docType=json.
     */
    public String paramString(Context context, String img) {
        Map<String, String> params = new YDUrlGenerator(context).withAppKey(YouDaoApplication.mAppKey)
                .generateSignedUrlMap(img);
        params.put("q", img);
        params.put("from", from.getCode());
        params.put("to", to.getCode());
        params.put("type", "1");
        params.put("docType", "json");
        return YDUrlGenerator.toParamString(params);
    }

    public static final class Builder {
        private int timeout;
        private LanguageOcrTranslate from;
        private LanguageOcrTranslate to;

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder from(LanguageOcrTranslate from) {
            this.from = from;
            return this;
        }

        public Builder to(LanguageOcrTranslate to) {
            this.to = to;
            return this;
        }

        public OcrTranslateParameters build() {
            return new OcrTranslateParameters(this);
        }
    }
}
