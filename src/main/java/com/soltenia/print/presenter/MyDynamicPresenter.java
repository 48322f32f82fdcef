/*
 * Fetches a list of SquareListData entries for the view through MyDynamicModel.getSquareList,
 * using whatever request map the caller builds. Status 101 sends the list to setListData, and
 * other statuses go to showError with the info text and status. Network or parsing failures go to
 * onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.model.MyDynamicModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.MyDynamicView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MyDynamicPresenter extends BasePresenter<MyDynamicView> {
    MyDynamicModel model = new MyDynamicModel();
    /**
     * When the view is detached nothing is requested: the call returns silently and the view gets
     * no callback of any kind.
     */
    public void getSquareLists(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.getSquareList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<List<SquareListData>>>() {
                              @Override
                              public void accept(BaseResult<List<SquareListData>> r) throws Exception {
                                  // Only status 101 counts as success; any other code, including
                                  // other 1xx values, takes the showError path.
                                  switch (r.getStatus()){
                                      case 101:
                                          mView.setListData(r.getData());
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
