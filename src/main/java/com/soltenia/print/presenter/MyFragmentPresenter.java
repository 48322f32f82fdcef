/*
 * Serves the profile screen with two independent requests through MyFragmentModel. getIsLetter
 * asks for a count and shows it through getRedCircle on status 101. On any other status or on
 * failure it falls back to notMsg, so the indicator is resolved one way or the other.
 * followFriends reports only success or failure, through followSuccess and followFail, without the
 * server's message.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LetterCount;
import com.soltenia.print.model.MyFragmentModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.MyFragmentView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyFragmentPresenter extends BasePresenter<MyFragmentView> {
    MyFragmentModel model = new MyFragmentModel();
    public void getIsLetter(Map<String,Object> map){
        if (!isViewAttached()) return;
        model.getIsLatter(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<LetterCount>>() {
                              @Override
                              public void accept(BaseResult<LetterCount> result)
                                      throws Exception {
                                  switch (result.getStatus()){
                                      case 101:
                                          // If the reply carries no data this line throws. RxJava
                                          // routes an exception thrown inside onNext to the error
                                          // consumer below, which then calls notMsg and onError.
                                          mView.getRedCircle(result.getData().getCount());
                                          break;
                                          default:
                                              mView.notMsg();
                                              break;
                                  }
                              }
                          }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.notMsg();
                        mView.onError(throwable);
                    }
                });
    }

    public void followFriends(Map<String,Object> map){
        if (!isViewAttached()) return;
        model.followFriends(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult>() {
                              @Override
                              public void accept(BaseResult r) throws Exception {
                                  switch (r.getStatus()){
                                      case 101:
                                          mView.followSuccess();
                                          break;
                                         // A non-101 status here passes neither the info text nor
                                         // the status to the view.
                                         default:mView.followFail();
                                         break;
                                  }
                              }
                          }
                        , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport failure goes to onError only and followFail is not called,
                        // so the view reaches a different callback depending on how the follow
                        // failed.
                        mView.onError(throwable);
                    }
                });
    }
}
