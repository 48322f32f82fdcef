/*
 * Screen contract for the friend and follow lists; the follow and unfollow callbacks carry the
 * position of the row that was acted on.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.bean.MyFollowData;
import java.util.List;

public interface MyGoodFriendView extends BaseView {
    void getFriendData(List<GoodFriendData> list);
    void followSuccess(int position);
    void unFollowSuccess(int position);
    void GetFollowData(List<MyFollowData> list);
}
