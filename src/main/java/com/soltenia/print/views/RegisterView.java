/*
 * Register screen contract: the presenter reads the phone, code and both password entries, then
 * reports that a code was sent, the registration, and the login.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.LoginData;

public interface RegisterView extends BaseView {
    String getPhone();
    String getCode();
    String getPass();
    String getPassAgain();
    void getCodeSuccess();
    void registerSuccess();
    void LoginAppSuccess(LoginData loginData);
}
