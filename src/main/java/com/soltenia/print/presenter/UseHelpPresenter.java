/*
 * Requests help entries from UseHelpModel for a given token and mid and passes them to
 * UseHelpView. A status of 101 delivers the list, other statuses go to showError, and thrown
 * errors go to onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.UseHelpData;
import com.soltenia.print.model.UseHelpModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.UseHelpView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UseHelpPresenter extends BasePresenter<UseHelpView> {
    UseHelpModel model = new UseHelpModel();

    /**
     * Builds the request map itself, so callers pass only the two values, and a fresh HashMap per
     * call keeps requests independent. No attach check runs, so mView must be set before calling.
     */
    public void getUseHelp(String token,String mid){
        Map<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("mid",mid);
        model.helpList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<UseHelpData>>>() {
                    @Override
                    public void accept(BaseResult<List<UseHelpData>> result) throws Exception {
                        if (result.getStatus() == 101){
                            mView.getListData(result.getData());
                        }else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }
}
