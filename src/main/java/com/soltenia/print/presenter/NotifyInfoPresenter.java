/*
 * Loads notification details for a NotifyInfoView. getNotifyData sends the caller's map through
 * NotifyInfoModel.getNotifyInfoData and passes the list of NotifyInfoBean to getData when the
 * status is 101. Other statuses go to showError with the server's info text and status, and
 * failures of the request go to onError. No loading indicator is shown or hidden.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.NotifyInfoBean;
import com.soltenia.print.model.NotifyInfoModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.NotifyInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NotifyInfoPresenter extends BasePresenter<NotifyInfoView> {
    NotifyInfoModel model = new NotifyInfoModel();
    /**
     * When the view is detached this returns at once and neither callback is registered.
     */
    public void getNotifyData(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.getNotifyInfoData(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<List<NotifyInfoBean>>>() {
                              @Override
                              public void accept(BaseResult<List<NotifyInfoBean>> r)
                                      throws Exception {
                                  switch (r.getStatus()){
                                      case 101:
                                          mView.getData(r.getData());
                                          break;
                                          default:
                                              mView.showError(r.getInfo(),r.getStatus());
                                              break;
                                  }
                              }
                          }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }
}
