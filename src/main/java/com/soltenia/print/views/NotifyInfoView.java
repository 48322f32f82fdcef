/*
 * Screen contract that receives one list of notification detail entries.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.NotifyInfoBean;
import java.util.List;

public interface NotifyInfoView extends BaseView {
    void getData(List<NotifyInfoBean> list);
}
