/*
 * Reads the letter notification list and the notification counts, each through one request on the
 * shared API client with the caller's map passed unchanged.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.NotificationData;
import com.soltenia.print.bean.NotifyCount;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NotificationModel {
    /*信件通知列表*/
    public Observable<BaseResult<List<NotificationData>>> getLetterNotifyList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().letterList(map);
    }


    /*通知个数*/
    public Observable<BaseResult<NotifyCount>> notice_count(Map<String, Object> map) {
        // Returns a single NotifyCount rather than a list.
        return RetrofitClient.getInstance().getApi().notice_count(map);
    }
}
