// Stand-in for the Youdao SDK (com.youdao.sdk.ydtranslate.TranslateSdk): request signing.
package com.youdao.sdk.ydtranslate;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TranslateSdk {

    /**
     * Lower-case hex SHA-256 of appKey + q + salt + curTime (UTF-8); null parts count as "".
     * The signType only names the scheme in the request and does not enter the hash.
     */
    public String signNew(Context context, String appKey, String q, String salt, String curTime,
                          String signType) {
        String text = nonNull(appKey) + nonNull(q) + nonNull(salt) + nonNull(curTime);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
