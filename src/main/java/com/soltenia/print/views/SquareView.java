/*
 * Screen contract for the square feed: list data, follow, unfollow and delete by row position, and
 * signals for the start and end of a refresh.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.SquareListData;
import java.util.List;

public interface SquareView extends BaseView {
    void setListData(List<SquareListData> list);
    void followSuccess(int position);
    void unFollowSuccess(int position);
    void delSuccess(int position);
    void startRefresh();
    void endRefresh();
}
