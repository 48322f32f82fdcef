/*
 * Fetches a detailed list with parameters supplied by the caller and hands it to the view. Status
 * 101 delivers the data, any other status sends the server's info and status to showError, and a
 * thrown error goes to onError. The request is skipped unless a view is attached when the call
 * starts.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.DetailedListData;
import com.soltenia.print.model.DetailedModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.DetailedView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class DetailedPresenter extends BasePresenter<DetailedView> {
    DetailedModel model=new DetailedModel();
    public void getDataList(Map<String,Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.getDetailed(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<DetailedListData>>>() {
                    @Override
                    public void accept(BaseResult<List<DetailedListData>> result) throws Exception {
                        if(result.getStatus()==101){
                            // getData is passed without a check, so an empty or missing list
                            // reaches the view as it is.
                            mView.getDetailedList(result.getData());
                        }else{
                            mView.showError(result.getInfo(),result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });

    }
}
