/*
 * Screen contract that receives the source type list in one callback.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.SourceTypeData;
import java.util.List;

public interface SourceView extends BaseView {
    void getTypeData(List<SourceTypeData> list);
}
