/*
 * Uploads one multipart part through the API's upLoadWord request and returns the resulting
 * Observable.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class PDFViewModel {
    public Observable<BaseResult> upLoadWord(MultipartBody.Part part) {
        return RetrofitClient.getInstance().getApi().upLoadWord(part);
    }
}
