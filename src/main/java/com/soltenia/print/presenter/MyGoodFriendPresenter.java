/*
 * Backs the friends and following lists through MyGoodFriendModel. getMyGoodFriend and
 * getMyFollowData load lists and hand them to getFriendData and GetFollowData. followFriends and
 * unFollowFriends change one relationship and echo back the list position they were given. Each
 * call checks attachment first and treats status 101 as success; other statuses go with their info
 * text to showError, and request failures go to onError. The calls share no state besides the
 * model, so they may be issued in any order and may overlap.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.bean.MyFollowData;
import com.soltenia.print.model.MyGoodFriendModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.MyGoodFriendView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class MyGoodFriendPresenter extends BasePresenter<MyGoodFriendView> {

    /**
     * One model instance serves all four requests of this presenter.
     */
    MyGoodFriendModel model = new MyGoodFriendModel();
    public void getMyGoodFriend(Map<String,Object> map) {
        if (!isViewAttached()) return;
        model.myGoodFriend(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult<List<GoodFriendData>>>() {
                              @Override
                              public void accept(BaseResult<List<GoodFriendData>> r)
                                      throws Exception {
                                  switch (r.getStatus()){
                                      case 101:
                                          mView.getFriendData(r.getData());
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

    /**
     * position is not sent to the server. It is captured by the callback so followSuccess can tell
     * the view which row changed, for example 3 after following the fourth entry. The index refers
     * to the row as it stood when the call was made.
     */
    public void followFriends(Map<String,Object> map,final int position){
        if (!isViewAttached()) return;
        model.followFriends(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                        subscribe(new Consumer<BaseResult>() {
                                      @Override
                                      public void accept(BaseResult r) throws Exception {
                                          switch (r.getStatus()){
                                              case 101:
                                                  mView.followSuccess(position);
                                                  break;
                                              // A failed follow reports only through showError,
                                              // and no callback names the position, so no row
                                              // update is signalled.
                                              default:mView.showError(r.getInfo(),r.getStatus());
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
    /**
     * Mirrors followFriends against the unfollow request, with the same echoed position and the
     * same handling of failures.
     */
    public void  unFollowFriends(Map<String,Object> map,final int position){
        if (!isViewAttached()) return;
        model.unFollowFriends(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                        subscribe(new Consumer<BaseResult>() {
                                      @Override
                                      public void accept(BaseResult r) throws Exception {
                                          switch (r.getStatus()){
                                              case 101:
                                                  mView.unFollowSuccess(position);
                                                  break;
                                              default:mView.showError(r.getInfo(),r.getStatus());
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

    /**
     * Like getMyGoodFriend, this sends the request map unchanged, so paging and the user selected
     * come entirely from the caller.
     */
    public void getMyFollowData(Map<String,Object> map){
        if (!isViewAttached()) return;
        model.getMyFollow(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                        subscribe(new Consumer<BaseResult<List<MyFollowData>>>() {
                                      @Override
                                      public void accept(BaseResult<List<MyFollowData>> r) throws Exception {
                                          switch (r.getStatus()){
                                              case 101:
                                                  mView.GetFollowData(r.getData());
                                                  break;
                                              default:mView.showError(r.getInfo(),r.getStatus());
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
