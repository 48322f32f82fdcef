/*
 * Fetches a list of source types from SourceTypeListModel using the caller's parameter map and
 * hands the outcome to the attached SourceTypeListView. A status of 101 delivers the list through
 * getTypeListData. Any other status goes to showError with the server's info and code, and a
 * thrown error goes to onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SourceTypeListData;
import com.soltenia.print.model.SourceTypeListModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.SourceTypeListView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SourceTypeListPresenter extends BasePresenter<SourceTypeListView> {
    SourceTypeListModel model = new SourceTypeListModel();
    /**
     * No isViewAttached check runs here, and bindAutoDispose dereferences mView at once, so a view
     * must be attached before this is called.
     */
    public void getTypeList(Map<String, Object> map) {
        model.getSourceType(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SourceTypeListData>>>() {
                    @Override
                    public void accept(BaseResult<List<SourceTypeListData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.getTypeListData(result.getData());
                        } else {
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
