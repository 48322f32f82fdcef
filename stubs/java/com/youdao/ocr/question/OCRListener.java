// Stand-in for the Youdao SDK (com.youdao.ocr.question.OCRListener): the answer to a question
// search, delivered on the main thread.
package com.youdao.ocr.question;

public interface OCRListener {

    /** The answer's "data" text. */
    void onResult(String result);

    void onError(OcrErrorCode error);
}
