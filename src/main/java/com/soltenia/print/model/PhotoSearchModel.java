/*
 * Serves the photo search flow: two multipart uploads, then map-based requests to send question
 * data, fetch a QuestionDataBean, collect or uncollect, and log errors. Each method makes exactly
 * one call on the shared API client and adds nothing of its own, so the caller decides the order
 * of calls.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.QuestionDataBean;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class PhotoSearchModel {
    public Observable<BaseResult> upQuestionImg(MultipartBody.Part part) {
        return RetrofitClient.getInstance().getApi().upLoadQuestionImg(part);
    }

    public Observable<BaseResult> upErrorImg(MultipartBody.Part part) {
        // Uploads to error_upload, a separate request from upLoadQuestionImg.
        return RetrofitClient.getInstance().getApi().error_upload(part);
    }

    public Observable<BaseResult> upQuestionData(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().upQuestionData(map);
    }

    public Observable<BaseResult> cancelCollection(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().cancelCollection(map);
    }

    public Observable<BaseResult> againCollection(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().againCollection(map);
    }

    public Observable<BaseResult<QuestionDataBean>> QuestionData(Map<String, Object> map) {
        // The only request here whose result carries a typed body.
        return RetrofitClient.getInstance().getApi().QuestionData(map);
    }

    public Observable<BaseResult> errorLog(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().errorLog(map);
    }

}
