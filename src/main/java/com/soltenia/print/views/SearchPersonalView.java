/*
 * Screen contract for people-search results, with follow and unfollow callbacks that name the
 * affected row position.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.SearchPersonalData;
import java.util.List;

public interface SearchPersonalView extends BaseView {
    void getResultData(List<SearchPersonalData> list);
    void followSuccess(int position);
    void unFollowSuccess(int position);
}
