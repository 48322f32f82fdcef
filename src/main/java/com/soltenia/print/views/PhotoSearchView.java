/*
 * Screen contract for a photo search: question data, an image URL, a question id, collect and
 * uncollect results, and an image URL that failed.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.QuestionDataBean;

public interface PhotoSearchView extends BaseView {
    void getQuestionData(QuestionDataBean data);
    void getImgUrl(String url);
    void upDataSuccess(String qId);
    void CollectionSuccess();
    void UnCollectionSuccess();
    void ErrorImg(String url);
}
