/*
 * Posts to the square: uploading an image part, publishing a post and filing a complaint. Each
 * method forwards its argument straight to the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class ReleaseModel {
    /*发布图片*/
    public Observable<BaseResult> upLoadImg(MultipartBody.Part part) {
        // Uses upLoadImg, distinct from the head image and letter uploads in EdtDataModel and
        // LetterModel.
        return RetrofitClient.getInstance().getApi().upLoadImg(part);
    }

    /*广场发布*/
    public Observable<BaseResult> releaseSquare(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().releaseSquare(map);
    }

    /*投诉*/
    public Observable<BaseResult> complaint_post(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().complaint_post(map);
    }
}
