/*
 * Screen contract that receives one list of square posts to show.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.SquareListData;
import java.util.List;

public interface MyDynamicView extends BaseView {
    void setListData(List<SquareListData> list);
}
