/*
 * Screen contract for wrong-question types: the type list, type images, add and delete
 * confirmations, and a logout message string.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.bean.WrongTypeListData;
import java.util.List;

public interface WrongQuestionView extends BaseView {
    void getTypeList(List<WrongTypeListData> list);
    void getTypeImg(List<TypeImgData> list);
    void addTypeSuccess();
    void deleteSuccess();
    void LoginOut(String info);
}
