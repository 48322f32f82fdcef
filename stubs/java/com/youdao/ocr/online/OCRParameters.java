// Stand-in for the Youdao SDK (com.youdao.ocr.online.OCRParameters): settings of a text
// recognition, built by Builder, and the request's parameter string.
package com.youdao.ocr.online;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;

import java.util.Map;

public final class OCRParameters {

    private final String source;
    private final int timeout;
    private final String lanType;

    private OCRParameters(Builder builder) {
        source = builder.source;
        timeout = builder.timeout;
        lanType = builder.lanType;
    }

    /** The requested language, e.g. "zh-en". */
    public String getLanType() {
        return lanType;
    }

    /** In milliseconds. */
    public int getTimeout() {
        return timeout;
    }

    /**
     * The fields of one request as key=value& (values URL-encoded): img (the Base64 image),
     * langType, detectType=10012 (by line), imageType=1 (Base64), docType=json, source, appKey,
     * os, osVersion, salt, curtime, sign, signType.
     */
    public String paramString(Context context, String img) {
        Map<String, String> params = new YDUrlGenerator(context).withAppKey(YouDaoApplication.mAppKey)
                .generateSignedUrlMap(img);
        params.put("img", img);
        params.put("langType", lanType);
        params.put("detectType", "10012");
        params.put("imageType", "1");
        params.put("docType", "json");
        params.put("source", source);
        return YDUrlGenerator.toParamString(params);
    }

    public static final class Builder {
        private String source;
        private int timeout;
        private String lanType;

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder lanType(String lanType) {
            this.lanType = lanType;
            return this;
        }

        public OCRParameters build() {
            return new OCRParameters(this);
        }
    }
}
