/*
 * Handles sign-up, verification code, login and password change for a phone-number account. Each
 * method reads its fields from RegisterView and packs them into a HashMap under the keys the
 * server expects. It sends the map through RegisterModel, bound to the view with bindAutoDispose.
 * Status 101 goes to a success callback and any other status to showError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.model.RegisterModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.RegisterView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    RegisterModel model = new RegisterModel();

    /**
     * 注册带密码
     */
    public void registerApp() {
        // All reads of mView come after this check, so a detached presenter sends nothing.
        if (!isViewAttached()) {
            return;
        }
        // Four fields are sent: phone, code, password and password_again, each taken from the view
        // at the moment of the call.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        map.put("code", mView.getCode());
        map.put("password", mView.getPass());
        map.put("password_again", mView.getPassAgain());

        model.registerApp(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Only 101 counts as success; registerSuccess takes no data from the
                        // reply.
                        if (result.getStatus() == 101) {
                            mView.registerSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport failures go to onError; no loading state is touched in this
                        // method.
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getCode() {

        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the phone number is sent when requesting a code.
        map.put("phone", mView.getPhone());
        model.getCode(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // The indicator is hidden on every outcome, whether or not it was shown
                        // for this request.
                        mView.hideLoading();
                        if (result.getStatus() == 101) {
                            mView.getCodeSuccess();
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 登录
     */
    public void LoginApp() {
        // The login map sends an empty code and takes password from the view's getPassAgain value.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        map.put("code", "");
        map.put("password", mView.getPassAgain());

        if (!isViewAttached()) {
            return;
        }
        // The indicator shown here is hidden only on the failure and error paths; the success path
        // calls only LoginAppSuccess.
        mView.showLoading();

        model.LoginApp(map)
                .compose(RxScheduler.<BaseResult<LoginData>>Obs_io_main())
                .as(mView.<BaseResult<LoginData>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<LoginData>>() {
                    @Override
                    public void accept(BaseResult<LoginData> result) throws Exception {
                        if (result.getStatus() == 101) {
                            // Success passes the parsed LoginData straight to the view.
                            mView.LoginAppSuccess(result.getData());
                        } else {
                            mView.hideLoading();
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 修改密码
     */

    public void changePassWord() {
        if (!isViewAttached()) {
            return;
        }
        // Sends the same four fields as registerApp, but to changePassWord; success is also
        // reported through registerSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mView.getPhone());
        map.put("code", mView.getCode());
        map.put("password", mView.getPass());
        map.put("password_again", mView.getPassAgain());

        model.changePassWord(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.registerSuccess();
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
