/*
 * Requests a code and logs in, passing the caller's map straight to the shared API client and
 * returning its Observable.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel {

    /**
     * Same getCode request as ChangePhoneModel and RegisterModel.
     */
    public Observable<BaseResult> getCode(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getCode(map);
    }

    //登录
    public Observable<BaseResult<LoginData>> LoginApp(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().LoginApp(map);
    }
}
