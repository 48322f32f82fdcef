/*
 * Screen contract that receives the list of source type entries from its presenter.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.SourceTypeListData;
import java.util.List;

public interface SourceTypeListView extends BaseView {
    void getTypeListData(List<SourceTypeListData> list);
}
