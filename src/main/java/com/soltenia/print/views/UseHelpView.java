/*
 * Screen contract that receives the help entries as one list.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.UseHelpData;
import java.util.List;

public interface UseHelpView extends BaseView {
    void getListData(List<UseHelpData> list);
}
