/*
 * Loads notification entries as NotifyInfoBean items through the notice_list request, passing the
 * caller's map on untouched.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.NotifyInfoBean;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NotifyInfoModel {
    public Observable<BaseResult<List<NotifyInfoBean>>> getNotifyInfoData(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().notice_list(map);
    }
}
