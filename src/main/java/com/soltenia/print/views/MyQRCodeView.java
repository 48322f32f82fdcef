/*
 * Screen contract that receives the user's info data in one callback.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.UserInfoData;

public interface MyQRCodeView extends BaseView {
    void getUserInfo(UserInfoData userInfoData);
}
