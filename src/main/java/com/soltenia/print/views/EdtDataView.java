/*
 * Screen contract that receives a URL string and a save confirmation from its presenter.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;

public interface EdtDataView extends BaseView {
    void getUrl(String url);
    void SaveSuccess();
}
