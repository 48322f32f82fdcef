/*
 * Loads notifications and their count for a NotificationView through NotificationModel.
 * getNotifyList and getNotifyCount are separate requests with separate callbacks, and neither
 * depends on the other. Neither one inspects the reply status: the data is handed over whatever
 * the server returned, and only request failures are treated as errors.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.NotificationData;
import com.soltenia.print.bean.NotifyCount;
import com.soltenia.print.model.NotificationModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.NotificationView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class NotificationPresenter extends BasePresenter<NotificationView> {
    NotificationModel model = new NotificationModel();
    public void getNotifyList(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.getLetterNotifyList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<List<NotificationData>>>() {
                              @Override
                              public void accept(BaseResult<List<NotificationData>> r)
                                      throws Exception {
                                  // The view receives getNotifyData for any status, so on a
                                  // non-success reply it gets whatever the failed response carries
                                  // rather than a showError call.
                                  mView.getNotifyData(r.getData());
                              }
                          }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    public void getNotifyCount(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.notice_count(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<NotifyCount>>() {
                              @Override
                              public void accept(BaseResult<NotifyCount> r) throws Exception {
                                  // As with the list, the count goes to getCount regardless of
                                  // status, and a failed count request reaches onError only.
                                  mView.getCount(r.getData());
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
