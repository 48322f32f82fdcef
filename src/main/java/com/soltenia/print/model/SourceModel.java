/*
 * Reads resource categories and their hot labels, both as lists of SourceTypeData, through the
 * getSourceType and label_term requests.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SourceTypeData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SourceModel {
    /*资源*/
    public Observable<BaseResult<List<SourceTypeData>>> getSourceType(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getSourceType(map);
    }

    /*资源分类对应的热门 标签*/
    public Observable<BaseResult<List<SourceTypeData>>> getLabelSourceType(Map<String, Object> map) {
        // Shares its result type with getSourceType, so callers can handle both lists the same
        // way.
        return RetrofitClient.getInstance().getApi().label_term(map);
    }
}
