/*
 * Loads wrong-question list entries and deletes them, passing the caller's map to getWrongList and
 * deleteWrongList on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.WrongListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WrongListModel {
    public Observable<BaseResult<List<WrongListData>>> getListData(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getWrongList(map);
    }

    /*删除 错题*/
    public Observable<BaseResult> deleteWrongList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().deleteWrongList(map);
    }

}
