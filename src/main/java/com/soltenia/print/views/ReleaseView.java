/*
 * Screen contract for a URL, a release confirmation and feedback text.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;

public interface ReleaseView extends BaseView {
    void getUrl(String url);
    void releaseSuccess();
    void FeedBack(String info);
}
