/*
 * Manages types and their images: it lists, adds and deletes types, and fetches the images of one.
 * Each method returns without a request when no view is attached and sends the caller's map
 * through the shared WrongQuestionModel. On status 101 it calls the matching WrongQuestionView
 * callback. Other statuses go to showError with the server's info and code, except in getTypeList,
 * where 105 is routed to LoginOut; thrown errors go to onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.bean.WrongTypeListData;
import com.soltenia.print.model.WrongQuestionModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.WrongQuestionView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class WrongQuestionPresenter extends BasePresenter<WrongQuestionView> {
    /**
     * Created with the presenter and shared by all four methods.
     */
    WrongQuestionModel model = new WrongQuestionModel();

    public void getTypeList(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        model.typeList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<WrongTypeListData>>>() {
                    @Override
                    public void accept(BaseResult<List<WrongTypeListData>> result) throws Exception {
                        // Status checks run in order: 101 delivers the list, 105 calls LoginOut
                        // with the server's info, and everything else goes to showError, so a
                        // reply of 105 never reaches showError.
                        if (result.getStatus() == 101) {
                            mView.getTypeList(result.getData());
                        } else if (result.getStatus() == 105) {
                            mView.LoginOut(result.getInfo());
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

    public void addType(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Only getTypeList special-cases 105; here a 105 reply goes to showError like any other
        // non-101 status.
        model.typeAdd(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // addTypeSuccess carries no data, so getting the updated list takes a
                            // separate getTypeList call.
                            mView.addTypeSuccess();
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

    /**
     * 删除错题分类
     */
    public void deleateType(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // Calls the model's typeDeleate; on 101 the view gets deleteSuccess with no identifier, so
        // it is not told which type was removed.
        model.typeDeleate(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.deleteSuccess();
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


    /**
     * 获取错题图片列表
     */
    public void getTypeImg(Map<String, Object> map) {
        if (!isViewAttached()) {
            return;
        }
        // The map is forwarded unchanged; on 101 the TypeImgData list goes to getTypeImg as
        // received.
        model.getTypeImg(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<TypeImgData>>>() {
                    @Override
                    public void accept(BaseResult<List<TypeImgData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.getTypeImg(result.getData());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Catches stream errors and exceptions thrown by the success consumer;
                    // LoginOut is reachable only from getTypeList, so no path here calls it.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }
}
