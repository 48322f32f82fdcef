/*
 * Reads the user's collection list as MyCollectionData items by forwarding the parameter map to
 * the API's myCollection request.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.MyCollectionData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyCollectionModel {
    public Observable<BaseResult<List<MyCollectionData>>> getMyCollection(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().myCollection(map);
    }
}
