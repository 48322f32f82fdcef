/*
 * Serves a list of posts: it fetches SquareListData entries and follows, unfollows or deletes
 * entries by their list position. Each method drops the request when no view is attached and sends
 * the caller's map through the shared SquareModel. On status 101 it calls the matching view
 * callback, other statuses go to showError, and thrown errors go to onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.model.SquareModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.SquareView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SquarePresenter extends BasePresenter<SquareView> {
    /**
     * Shared by all four request methods and created together with the presenter.
     */
    SquareModel model = new SquareModel();

    //获取列表
    public void getSquareLists(Map<String, Object> map) {
        // Without an attached view the call returns before any request is built, so no callback
        // ever follows.
        if (!isViewAttached()) {
            return;
        }
        model.getSquareLists(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SquareListData>>>() {
                    @Override
                    public void accept(BaseResult<List<SquareListData>> result) throws Exception {
                        // This presenter keeps no list of its own; the data goes to setListData as
                        // received, so any paging state lives outside this class.
                        if (result.getStatus() == 101) {
                            mView.setListData(result.getData());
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

    //关注用户
    public void followFriends(Map<String, Object> map, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // The position travels only in the closure, never to the model: following the item at
        // index 5 ends in followSuccess(5) when the reply is 101, while a failure reports no
        // position at all.
        model.followFriends(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.followSuccess(position);
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors carry no position, so the view cannot tell from onError which entry
                    // failed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    //取关用户
    public void unFollowFriends(Map<String, Object> map, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // Same pattern as followFriends, ending in unFollowSuccess(position) on success.
        model.unFollowFriends(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.unFollowSuccess(position);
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

    //删除作品
    public void delCircle(Map<String, Object> map, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // Deletes through circle_del as the detail screen does, but reports delSuccess(position),
        // so the view gets back the index it passed in.
        model.circle_del(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.delSuccess(position);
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
