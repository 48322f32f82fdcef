/*
 * Reads the user's own square posts through mySquareList as SquareListData items, the same type
 * SquareModel gets from its getlists request.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyDynamicModel {
    /*我的动态*/
    public Observable<BaseResult<List<SquareListData>>> getSquareList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().mySquareList(map);
    }
}
