/*
 * Screen contract that receives one list of detailed entries from its presenter.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.DetailedListData;
import java.util.List;

public interface DetailedView extends BaseView {
    void getDetailedList(List<DetailedListData> list);
}
