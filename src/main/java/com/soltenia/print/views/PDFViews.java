/*
 * Screen contract for a PDF URL, a downloaded file path and an upload failure.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;

public interface PDFViews extends BaseView {
    void getPdfUrl(String url);
    void downSuccess(String path);
    void upLoadFail();
}
