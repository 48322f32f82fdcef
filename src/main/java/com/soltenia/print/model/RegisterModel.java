/*
 * Covers sign-up: requesting a code, registering, resetting the password and logging in, each by
 * passing the caller's map to one request on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterModel {
    public Observable<BaseResult> getCode(Map<String, Object> map) {
        // Same getCode request that LoginModel and ChangePhoneModel call.
        return RetrofitClient.getInstance().getApi().getCode(map);
    }

    public Observable<BaseResult> registerApp(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().registerApp(map);
    }
    //重置密码
    public Observable<BaseResult> changePassWord(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().changePassWord(map);
    }

    //登录
    public Observable<BaseResult<LoginData>> LoginApp(Map<String, Object> map) {
        // Same LoginApp request LoginModel calls, so both classes get LoginData back from the same
        // request.
        return RetrofitClient.getInstance().getApi().LoginApp(map);
    }
}
