/*
 * Screen contract that receives the collection entries as one list from its presenter.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.MyCollectionData;
import java.util.List;

public interface MyCollectionView extends BaseView {
    void getCollectionData(List<MyCollectionData> list);
}
