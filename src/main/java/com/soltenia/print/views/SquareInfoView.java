/*
 * Screen contract for one square post: its data, its comments, whether adding a comment worked,
 * the post's deletion, and a comment's deletion by row position.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.CommentListData;
import com.soltenia.print.bean.SquareListData;
import java.util.List;

public interface SquareInfoView extends BaseView {
    void getSquareInfo(SquareListData data);
    void getCommentData(List<CommentListData> list);
    void addCommentDataSuccess();
    void addCommentDataFali();
    void delCircleSuccess();
    void delCommentSuccess(int position);
}
