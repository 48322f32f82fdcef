/*
 * Screen contract told only whether a follow or an unfollow succeeded.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;

public interface ViewPictureView extends BaseView {
    void followSuccess();
    void unFollowSuccess();
}
