/*
 * Loads help entries as UseHelpData items by forwarding the caller's map to the help_list request.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.UseHelpData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class UseHelpModel {
    public Observable<BaseResult<List<UseHelpData>>> helpList(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().help_list(map);
    }
}
