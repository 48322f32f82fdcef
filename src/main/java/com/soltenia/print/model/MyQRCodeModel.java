/*
 * Loads UserInfoData by forwarding the caller's parameter map to the API's getUserInfo request.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.UserInfoData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyQRCodeModel {
    public Observable<BaseResult<UserInfoData>> getUserInfo(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getUserInfo(map);
    }
}
