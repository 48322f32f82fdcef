/*
 * Checks the version info and downloads a file, each through one call on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.VersionData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

public class MainModel {
    /*检查版本信息*/
    public Observable<BaseResult<VersionData>> checkVersion() {
        return RetrofitClient.getInstance().getApi().checkVersion();
    }

    public Observable downFile(String url) {
        // The Observable has no element type, so callers must cast what it emits; the url is
        // passed through as given.
        return RetrofitClient.getInstance().getApi().downloadFile(url);
    }
}
