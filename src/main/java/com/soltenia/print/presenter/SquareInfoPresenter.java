/*
 * Drives a single post's detail screen: it loads the post and its comments, adds and deletes
 * comments, follows or unfollows the author, and deletes the post. Every method returns at once
 * when no view is attached. Otherwise it passes the caller's map unchanged to the shared
 * SquareInfoModel and runs the request through RxScheduler.Obs_io_main and the view's
 * bindAutoDispose converter. A status of 101 takes the success branch, other statuses mostly go to
 * showError with the server's info and code, and any thrown error goes to onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.CommentListData;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.model.SquareInfoModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.SquareInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class SquareInfoPresenter extends BasePresenter<SquareInfoView> {
    /**
     * One model instance per presenter, created with it and shared by every request method below.
     */
    SquareInfoModel model = new SquareInfoModel();

    //获取评论列表
    public void getCommentList(Map<String, Object> map) {
        // Returning early means nothing is sent and no callback fires; the request is dropped, not
        // queued for a later attach.
        if (!isViewAttached()) {
            return;
        }
        model.getCommentList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<CommentListData>>>() {
                    @Override
                    public void accept(BaseResult<List<CommentListData>> result) throws Exception {
                        // Only status 101 hands the comment list on, and it is passed as returned,
                        // with no filtering or null check here.
                        if (result.getStatus() == 101) {
                            mView.getCommentData(result.getData());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An exception from the stream or one thrown inside the success consumer above
                    // lands here, and the subscription ends.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    //添加评论
    public void addCommentList(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Same flow as getCommentList, but the result carries no typed data, so only its status is
        // read.
        model.addCommentList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.addCommentDataSuccess();
                        } else {
                            // This failure path does not use showError, so the server's info and
                            // status are dropped and the view learns only that adding failed.
                            mView.addCommentDataFali();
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
    public void followFriends(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.followFriends(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // A successful follow calls nothing on the view; only a non-101 status or
                        // a thrown error is reported, so the view gets no confirmation.
                        if (result.getStatus() != 101) {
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

    //取关用户
    public void unFollowFriends(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.unFollowFriends(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Mirrors followFriends: a successful unfollow is silent and only failures
                        // reach the view.
                        if (result.getStatus() != 101) {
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
    public void delCircle(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Deletes through the model's circle_del; on 101 the view gets delCircleSuccess with no
        // position argument.
        model.circle_del(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.delCircleSuccess();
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

    //删除作品评论
    public void comments_del(Map<String, Object> map, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // The position is never sent to the model; it is captured by the closure and echoed back,
        // so deleting the comment at position 3 calls delCommentSuccess(3) once the reply has
        // status 101, telling the view which entry the reply concerns.
        model.comments_del(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.delCommentSuccess(position);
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

    //获取作品详情
    public void circle_detail(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Loads the post itself; on 101 the single SquareListData goes to getSquareInfo.
        model.circle_detail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<SquareListData>>() {
                    @Override
                    public void accept(BaseResult<SquareListData> result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.getSquareInfo(result.getData());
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
