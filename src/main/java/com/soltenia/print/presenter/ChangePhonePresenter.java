/*
 * Sends the two steps of changing the account phone number: requesting a verification code for the
 * number shown in the view, then submitting mid, token, phone and code. Each request goes through
 * RxScheduler's transformer and the view's bindAutoDispose before subscribing, and reports back to
 * the view. Status 101 means success, any other status goes to showError with the server's info,
 * and a thrown error goes to onError. Nothing is sent while no view is attached.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.model.ChangePhoneModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.ChangePhoneView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {
    ChangePhoneModel model = new ChangePhoneModel();

    public void changePhone(String mid,String token) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        // Phone and code are read from the view when the call is made, so both fields must be
        // filled in before calling.
        map.put("phone", mView.getPhone());
        map.put("code", mView.getCode());

        // The transformer and the view binding are applied before subscribe, so they cover both
        // the result and the error consumer.
        model.changePhone(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.ChangeSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    public void getCode() {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the phone number is sent when requesting a code.
        map.put("phone", mView.getPhone());
        model.getCode(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // hideLoading runs first in both consumers, so the indicator clears
                        // whether the request succeeds, is rejected or throws.
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            mView.getCodeSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }
}
