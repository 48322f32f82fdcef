// Stand-in for the Youdao SDK (com.youdao.sdk.ydonlinetranslate.Translator): text lookup over
// HTTP, POST /api with plain form fields (see com/youdao/PROTOCOL.md).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydonlinetranslate.other.ErrorCodeConverter;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.HashMap;
import java.util.Map;

public class Translator {

    private static final String API_URL = "https://openapi.youdao.com/api";

    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    /** A new translator bound to the given parameters. */
    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    /**
     * Looks the input up; the listener is called on the main thread, with requestId passed back.
     */
    public void lookup(final String input, final String requestId, final TranslateListener listener) {
        String appKey = YouDaoApplication.mAppKey;
        Map<String, String> params = new YDUrlGenerator(YouDaoApplication.getApplicationContext())
                .withAppKey(appKey).sign(new HashMap<String, String>(), input);
        params.put("q", input);
        params.put("from", parameters.getFromCode());
        params.put("to", parameters.getToCode());
        params.put("appKey", appKey);
        params.put("source", parameters.getSource());
        params.put("ext", parameters.getSound());
        params.put("voice", parameters.getVoice());

        HttpHelper.postRequest(API_URL, params, new HttpHelper.HttpJsonListener() {
            @Override
            public void onResult(String jsonResult) {
                Translate translate = new Translate(jsonResult);
                if (translate.getErrorCode() == 0) {
                    listener.onResult(translate, input, requestId);
                } else {
                    listener.onError(ErrorCodeConverter.toTranslateErrorCode(translate.getErrorCode()), requestId);
                }
            }

            @Override
            public void onError(HttpErrorCode httpErrorCode) {
                YouDaoLog.w("translate http error:" + httpErrorCode.name());
                listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, requestId);
            }
        }, parameters.getTimeout());
    }
}
