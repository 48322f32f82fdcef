// Stand-in for the Youdao SDK (com.youdao.sdk.app.EncryptHelper): plain, reversible encodings
// that the stand-in server decodes; see com/youdao/PROTOCOL.md.
package com.youdao.sdk.app;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class EncryptHelper {

    /**
     * Encodes a request's parameter string for the form fields "s" and "et": index 0 is the
     * Base64 of the UTF-8 string, index 1 names the encoding ("1").
     */
    public static String[] generateEncryptV1(String paramString) {
        String s = Base64.getEncoder().encodeToString(paramString.getBytes(StandardCharsets.UTF_8));
        return new String[]{s, "1"};
    }

    /**
     * Standard Base64 with padding and no line breaks.
     */
    public static String getBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
