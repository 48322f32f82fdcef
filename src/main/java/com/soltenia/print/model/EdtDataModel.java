/*
 * Uploads a profile image as a multipart part and saves user fields from a map, each with a single
 * call on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class EdtDataModel {
    /**
     * Sends to upLoadHeadImg, not the upLoadImg request that ReleaseModel uses.
     */
    public Observable<BaseResult> upLoadImg(MultipartBody.Part part) {
        return RetrofitClient.getInstance().getApi().upLoadHeadImg(part);
    }

    public Observable<BaseResult> userSave(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().userSave(map);
    }
}
