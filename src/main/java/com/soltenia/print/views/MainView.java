/*
 * Home screen contract for version data, a download's progress as done and total counts, and the
 * finished file's path.
 */
package com.soltenia.print.views;

import com.soltenia.print.base.BaseView;
import com.soltenia.print.bean.VersionData;

public interface MainView extends BaseView {
    void getVersionData(VersionData versionData);
    void downSuccess(String filePath);
    void onProgress(long progress, long total);
}
