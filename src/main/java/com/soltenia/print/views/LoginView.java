/*
 * Login screen contract: the presenter reads the phone and code, then reports that a code was sent
 * or hands over the login data.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.LoginData;

public interface LoginView extends BaseView {
    String getPhone();
    String getCode();
    void getCodeSuccess();
    void LoginAppSuccess(LoginData loginData);
}
