/*
 * Screen contract for comment details: the presenter delivers the comment list and reports whether
 * adding a comment worked.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.CommentInfoData;
import java.util.List;

public interface CommentInfoView extends BaseView {
    void getCommentInfoData(List<CommentInfoData> list);
    void addCommentDataSuccess();
    void addCommentDataFali();
}
