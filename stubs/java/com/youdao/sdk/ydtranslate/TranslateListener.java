// Stand-in for the Youdao SDK (com.youdao.sdk.ydtranslate.TranslateListener): the answer to a
// text lookup, delivered on the main thread.
package com.youdao.sdk.ydtranslate;

import java.util.List;

public interface TranslateListener {

    void onError(TranslateErrorCode code, String requestId);

    void onResult(Translate result, String input, String requestId);

    /** Answer to a batch lookup; Translator.lookup never calls it. */
    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> codes, String requestId);
}
