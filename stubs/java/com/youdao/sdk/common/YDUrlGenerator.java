// Stand-in for the Youdao SDK (com.youdao.sdk.common.YDUrlGenerator): the fields every request
// carries, and their encoding as a parameter string.
package com.youdao.sdk.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class YDUrlGenerator {

    private final Context context;
    private String appKey;

    public YDUrlGenerator(Context context) {
        this.context = context;
    }

    public YDUrlGenerator withAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * A new, modifiable map with appKey, os ("android") and osVersion.
     */
    public Map<String, String> generateUrlMap() {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }

    /** generateUrlMap with the fields that sign q (see sign). */
    public Map<String, String> generateSignedUrlMap(String q) {
        return sign(generateUrlMap(), q);
    }

    /**
     * Puts into params the fields that sign q (q itself is not put in): salt (0 to 999), curtime,
     * sign (TranslateSdk.signNew of appKey, q, salt and curtime) and signType v2; returns params.
     */
    public Map<String, String> sign(Map<String, String> params, String q) {
        String salt = String.valueOf(new Random().nextInt(1000));
        String curTime = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);
        params.put("curtime", curTime);
        params.put("sign", new TranslateSdk().signNew(context, appKey, q, salt, curTime, "v2"));
        params.put("signType", "v2");
        return params;
    }

    /**
     * Joins entries as key=value& with URL-encoded values, dropping null or empty values.
     */
    public static String toParamString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                builder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
            }
        }
        return builder.toString();
    }
}
