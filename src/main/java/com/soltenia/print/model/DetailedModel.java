/*
 * Loads a list of DetailedListData items by passing the caller's map to the API's template_list
 * request and returning that Observable untouched.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.DetailedListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DetailedModel {
    public Observable<BaseResult<List<DetailedListData>>> getDetailed(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().template_list(map);
    }
}
