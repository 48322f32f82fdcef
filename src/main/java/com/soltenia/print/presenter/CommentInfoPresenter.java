/*
 * Loads and adds comments for a view. getCommentInfoList forwards the caller's parameter map; on
 * status 101 it passes the returned list to the view, otherwise it sends the server info and
 * status to showError. addCommentList sends a map and reports only success or failure, without the
 * server message. Transport errors in either call go to onError, and neither request is made while
 * no view is attached.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.CommentInfoData;
import com.soltenia.print.model.CommentInfoModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.CommentInfoView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class CommentInfoPresenter extends BasePresenter<CommentInfoView> {
    /**
     * The model is created with the presenter and reused for every request it makes.
     */
    public CommentInfoModel model=new CommentInfoModel();
    public void getCommentInfoList(Map<String,Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.getCommentInfoList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<CommentInfoData>>>() {
                    @Override
                    public void accept(BaseResult<List<CommentInfoData>> result) throws Exception {
                        if(result.getStatus()==101){
                            // The list is passed on as returned, without a null or empty check.
                            mView.getCommentInfoData(result.getData());
                        }else{
                            mView.showError(result.getInfo(),result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });

    }
    /**
     * Posts a new comment built from map; the view learns only whether the status was 101.
     */
    public void addCommentList(Map<String,Object> map){
        if (!isViewAttached()) {
            return;
        }
        model.addCommentList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                            if(result.getStatus()==101){
                                mView.addCommentDataSuccess();
                            }else{
                                // Any status other than 101 counts as failure, and the server's
                                // info is not passed on.
                                mView.addCommentDataFali();
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }
}
