/*
 * Loads a list of WrongListData and deletes entries through WrongListModel, reporting to
 * WrongListView. Both methods skip the request when no view is attached and treat status 101 as
 * success. Other statuses go to showError with the server's info and code, and thrown errors go to
 * onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.WrongListData;
import com.soltenia.print.model.WrongListModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.WrongListView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class WrongListPresenter extends BasePresenter<WrongListView> {
    /**
     * One model per presenter, shared by both methods.
     */
    WrongListModel model = new WrongListModel();

    public void getListData(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.getListData(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<WrongListData>>>() {
                    @Override
                    public void accept(BaseResult<List<WrongListData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            // The list is passed on as returned and nothing is cached here, so
                            // reloading after a delete means calling getListData again.
                            mView.getListData(result.getData());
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

    public void deleteWrongList(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.deleteWrongList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // deleteSuccess takes no argument; the view is not told which entry
                            // was removed, and only the map sent to the model names it.
                            mView.deleteSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures of either request reach the same onError, so the view cannot tell a
                    // failed load from a failed delete.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }
}
