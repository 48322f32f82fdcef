/*
 * Handles letters: uploading an image part, sending a letter and reading the letter record. Each
 * method forwards its argument to the shared API client with no checks or changes.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LetterData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class LetterModel {
    /**
     * Goes to upLoadLetter, a separate upload request from the ones in EdtDataModel and
     * ReleaseModel.
     */
    public Observable<BaseResult> upLoadImg(MultipartBody.Part part) {
        return RetrofitClient.getInstance().getApi().upLoadLetter(part);
    }

    public Observable<BaseResult> sendLetter(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().letterSend(map);
    }

    public Observable<BaseResult<List<LetterData>>> letterRecord(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().letterRecord(map);
    }

}
