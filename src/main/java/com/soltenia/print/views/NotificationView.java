/*
 * Screen contract that receives the notification count object and the notification list in two
 * separate callbacks.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.NotificationData;
import com.soltenia.print.bean.NotifyCount;
import java.util.List;

public interface NotificationView extends BaseView {
    void getCount(NotifyCount notifyCount);
    void getNotifyData(List<NotificationData> list);
}
