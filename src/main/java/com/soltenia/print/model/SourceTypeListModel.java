/*
 * Searches resources by type through the getSourceList request. Its method has the same name as
 * the one in SourceModel, but it calls a different request and returns SourceTypeListData.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SourceTypeListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SourceTypeListModel {
    /*根据类型搜索资源*/
    public Observable<BaseResult<List<SourceTypeListData>>> getSourceType(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getSourceList(map);
    }
}
