/*
 * Screen contract for a count string, a no-messages signal and the outcomes of a follow.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;

public interface MyFragmentView extends BaseView {
    void getRedCircle(String count);
    void notMsg();
    void followSuccess();
    void followFail();
}
