/*
 * Loads the user's collection list. getMyCollection passes the caller's request map to
 * MyCollectionModel and, if the view is attached, forwards the reply. A status of 101 delivers the
 * list to getCollectionData, and any other status goes to showError with the server's info and
 * status. Failures of the request itself go to onError. No loading state is touched here.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.MyCollectionData;
import com.soltenia.print.model.MyCollectionModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.MyCollectionView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {
    MyCollectionModel model = new MyCollectionModel();
    /**
     * The map is sent as given, so its keys and paging values are chosen entirely by the caller.
     */
    public void getMyCollection(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.getMyCollection(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<List<MyCollectionData>>>() {
                              @Override
                              public void accept(BaseResult<List<MyCollectionData>> r) throws Exception {
                                  switch (r.getStatus()){
                                      case 101:
                                          mView.getCollectionData(r.getData());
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
