/*
 * Manages wrong-question categories: listing, adding and deleting them, and loading a category's
 * images. Each method passes the caller's map to one request on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.bean.WrongTypeListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WrongQuestionModel {

    public Observable<BaseResult<List<WrongTypeListData>>> typeList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().WrongTypeList(map);
    }

    public Observable<BaseResult> typeAdd(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().WrongTypeAdd(map);
    }

    public Observable<BaseResult> typeDeleate(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().WrongTypeDelete(map);
    }

    public Observable<BaseResult<List<TypeImgData>>> getTypeImg(Map<String, Object> map) {
        // Only getTypeImg and typeList return typed lists; add and delete report a plain
        // BaseResult.
        return RetrofitClient.getInstance().getApi().getTypeImg(map);
    }
}
