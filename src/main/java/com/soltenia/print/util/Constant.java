/*
 * Holds fixed strings: folders under external storage, the API base URL and the WeChat app id, all
 * computed once when the class is first loaded.
 */
package com.soltenia.print.util;

import android.os.Environment;

/**
 * Folders the app writes to, the API's base URL and the WeChat app id.
 * <p>
 * The Java system property {@code print.server} (e.g. {@code http://127.0.0.1:8080}) points every
 * server address given to {@link #server} at another server; without it the addresses stay.
 */
public class Constant {
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/soltenia";
    public static final String APP_CACHE_IMAGE = ROOT + "/image";
    public static final String APP_CACHE_HTML = ROOT + "/html/";
    public static final String APP_CACHE_APK = ROOT + "/apk";
    public static final String APP_PDF = ROOT + "/pdf";
    public static final String APP_WORD = ROOT + "/word";
    public static final String WECHAT_APPID = "wx0000000000000000";
    public static final String BASE_URL = server("http://api.print.example/pinter/index.php/");

    /**
     * Replaces the scheme, host and port of {@code url} by the {@code print.server} setting, when
     * it is set.
     */
    public static String server(String url) {
        String server = System.getProperty("print.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int slash = url.indexOf('/', start);
        // Trailing slashes are stripped from the setting because the path kept from url starts
        // with its own slash; a url with no path after the host keeps none.
        return server.replaceAll("/+$", "") + (slash < 0 ? "" : url.substring(slash));
    }
}
