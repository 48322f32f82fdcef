/*
 * Screen contract that receives a list of letters, a send confirmation and an image URL.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.LetterData;
import java.util.List;

public interface LetterView extends BaseView {
    void getLetterData(List<LetterData> list);
    void sendSuccess();
    void getImageUrl(String url);
}
