/*
 * Screen contract for a phone change: typed inputs go out, and code-sent and change-done callbacks
 * come in.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;

public interface ChangePhoneView extends BaseView {
    String getPhone();
    String getCode();
    void getCodeSuccess();
    void ChangeSuccess();
}
