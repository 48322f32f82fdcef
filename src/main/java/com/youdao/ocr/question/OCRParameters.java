/*
 * Holds a timeout and package name built through Builder, and produces the signed request fields
 * for question search. params starts from the generator's base map and adds the image, app key, a
 * random salt, the current time and a v2 signature; paramString flattens that map into an encoded
 * query string. Every call creates a new salt and timestamp.
 */
package com.youdao.ocr.question;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;
import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class OCRParameters {


  private final String mPackageName;
  private final int mTimeout;

  public static String TYPE_TEXT = "10011";
  public static String TYPE_LINE = "10012";


  public OCRParameters(Builder builder) {
    mTimeout = builder.timeout;
    mPackageName = builder.packageName;
  }

  public final String getAppKey() {
    return YouDaoApplication.mAppKey;
  }


  /**
   * A timeout below 1, including 0 when the Builder never set one, becomes 10000 here for the HTTP
   * call, while params sends "timeout" only when the value is positive.
   */
  public final int getTimeout() {
    if (mTimeout < 1)
      return 10000;
    return mTimeout;
  }

  /**
   * A null or empty name falls back to DEFAULT_PACKAGE_NAME.
   */
  public final String getPackageName() {
    if (TextUtils.isEmpty(mPackageName))
      return DEFAULT_PACKAGE_NAME;
    return mPackageName;
  }

  Map<String, String> params(Context context, String img) {
    String appKey = getAppKey();
    YDUrlGenerator urlGenerator = new YDUrlGenerator(context);
    urlGenerator.withAppKey(appKey);
    Map<String, String> params = urlGenerator.generateUrlMap();

    // The salt is in the range 0 to 999.
    int salt = new Random().nextInt(1000);
    String curTime = String.valueOf(System.currentTimeMillis());

    // The signature covers the app key, image, salt and time, so the same values must go into the
    // map below; its "v2" matches signType.
    String sign = new TranslateSdk().signNew(context, appKey, img, String.valueOf(salt), curTime, "v2");

    params.put("q", img);
    params.put("appKey", appKey);
    params.put("salt", String.valueOf(salt));
    params.put("curtime", curTime);
    params.put("sign", sign);
    params.put("type", "1");
    params.put("signType", "v2");
    params.put("pkn", getPackageName());
    params.put("docType", "json");
    params.put("osType", "android");
    if (mTimeout > 0) {
      params.put("timeout", String.valueOf(mTimeout));
    }

    return params;
  }


  /**
   * Skips empty values and ends every pair with "&", so {q:"a b", type:"1"} becomes
   * "q=a%20b&type=1&". Pairs come in the map's own iteration order.
   */
  String paramString(Context context, String img) {
    Map<String, String> params = params(context, img);
    StringBuilder builder = new StringBuilder("");
    Set<Map.Entry<String, String>> entrySet = params.entrySet();
    for (Map.Entry<String, String> entry : entrySet) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (!TextUtils.isEmpty(value)) {
        builder.append(key).append("=").append(Uri.encode(value)).append("&");
      }
    }
    return builder.toString();
  }

  private Map<String, String> test(Context context, String img) {
    String appKey = getAppKey();
    YDUrlGenerator urlGenerator = new YDUrlGenerator(context);
    urlGenerator.withAppKey(appKey);
    Map<String, String> params = urlGenerator.generateUrlMap();


    params.put("type", "1");
    if (mTimeout > 0) {
      params.put("timeout", String.valueOf(mTimeout));
    }
    params.put("img", img);
    return params;
  }


  /**
   * Fields left unset stay null or 0, and the getters turn those into defaults.
   */
  public static final class Builder {
    private String packageName;
    private int timeout;

    public final Builder timeout(int timeout) {
      this.timeout = timeout;
      return this;
    }


    public final Builder packageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public final OCRParameters build() {
      return new OCRParameters(this);
    }
  }

  public static String DEFAULT_PACKAGE_NAME = "com.youdao";
}
