/*
 * Screen contract that receives the wrong-question list and a deletion confirmation from its
 * presenter.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.WrongListData;
import java.util.List;

public interface WrongListView extends BaseView {
    void getListData(List<WrongListData> list);
    void deleteSuccess();
}
