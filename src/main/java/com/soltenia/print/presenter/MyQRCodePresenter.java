/*
 * Fetches the user profile for the QR code screen. getUserInfo sends the caller's map through
 * MyQRCodeModel and gives the UserInfoData to the view's getUserInfo on status 101. Other statuses
 * reach showError with their info text and status, and request failures reach onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.UserInfoData;
import com.soltenia.print.model.MyQRCodeModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.util.MLog;
import com.soltenia.print.views.MyQRCodeView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyQRCodePresenter extends BasePresenter<MyQRCodeView> {
    MyQRCodeModel model = new MyQRCodeModel();
    /**
     * Returns without a request or any callback when no view is attached.
     */
    public void getUserInfo(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.getUserInfo(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<UserInfoData>>() {
                              @Override
                              public void accept(BaseResult<UserInfoData> r) throws Exception {
                                  // Every reply is logged with its info and status before the
                                  // status decides which callback runs.
                                  MLog.i(r.getInfo()+"-1-"+r.getStatus());
                                  switch (r.getStatus()){
                                      case 101:
                                          mView.getUserInfo(r.getData());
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
