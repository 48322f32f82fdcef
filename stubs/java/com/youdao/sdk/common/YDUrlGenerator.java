// Stand-in for the Youdao SDK (com.youdao.sdk.common.YDUrlGenerator): the fields every request
// carries, and their encoding as a parameter string.
package com.youdao.sdk.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class YDUrlGenerator {

    private String appKey;

    public YDUrlGenerator(Context context) {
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
