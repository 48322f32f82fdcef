/*
 * Handles changing the account phone number: each method forwards the caller's parameter map to
 * the shared API client and returns its Observable unchanged.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class ChangePhoneModel {
    public Observable<BaseResult> changePhone(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().switchPhone(map);
    }

    /**
     * Uses the same getCode request as LoginModel and RegisterModel.
     */
    public Observable<BaseResult> getCode(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().getCode(map);
    }
}
