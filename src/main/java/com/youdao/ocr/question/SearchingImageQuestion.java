/*
 * Entry point for question search: it keeps the OCRParameters given at creation and forwards each
 * image to OCRHelper with the application context.
 */
package com.youdao.ocr.question;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;

public class SearchingImageQuestion {
  OCRParameters parameters;

  private SearchingImageQuestion(OCRParameters parameters) {
    this.parameters = parameters;
  }

  /**
   * Every call returns a new instance.
   */
  public static SearchingImageQuestion getInstance(OCRParameters parameters) {
    return new SearchingImageQuestion(parameters);
  }


  public void startSearching(String img, OCRListener ocrListener) {
    // A null listener or context is only logged, and the request is still sent.
    if (ocrListener == null) {
      YouDaoLog.e("translate result callback is null listener!");
    }

    Context applicationContext = YouDaoApplication.getApplicationContext();
    if (applicationContext == null) {
      YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
    }

    OCRHelper.recognizeFromServer(img, ocrListener, parameters, applicationContext);
  }


}
