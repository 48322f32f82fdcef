/*
 * Drives phone login for a LoginView. It reads the phone number and code from the view, sends them
 * through LoginModel, and routes each reply back to the view. getCode requests a verification
 * code. LoginApp submits credentials in either code mode or password mode. Both treat status 101
 * as the only success: any other status reaches showError with the server's info text and status,
 * and transport failures reach onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.model.LoginModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.LoginView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    LoginModel model = new LoginModel();
    public void getCode() {
        Map<String,Object> map = new HashMap<>();
        // The phone is read from the view before the attachment check below, so mView must already
        // be set when this is called.
        map.put("phone",mView.getPhone());
        if (!isViewAttached()) return;
        model.getCode(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).
                subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult r) throws Exception {
                        // Loading is hidden on every reply, success or not, before the status is
                        // examined.
                        mView.hideLoading();
                        switch (r.getStatus()){
                            case 101:
                                mView.getCodeSuccess();
                                break;
                                default:
                                    mView.showError(r.getInfo(),r.getStatus());
                                    break;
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

    public void LoginApp(boolean isCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("phone",mView.getPhone());
        // One view value feeds both modes. When isCode is true it goes under "code" and "password"
        // is blank. When isCode is false the same value goes under "password" and "code" is blank.
        // Either way the server always receives both keys.
        if(isCode){
            map.put("password","");
            map.put("code",mView.getCode());
        }else {
            map.put("code","");
            map.put("password",mView.getCode());
        }

        if (!isViewAttached()) return;
        mView.showLoading();
        model.LoginApp(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()). subscribe(new Consumer<BaseResult<LoginData>>() {
                    @Override
                    public void accept(BaseResult<LoginData> r) throws Exception {
                        // On status 101 loading is left showing while LoginAppSuccess gets the
                        // LoginData; only the failure paths hide it here.
                        switch (r.getStatus()){
                            case 101:
                                mView.LoginAppSuccess(r.getData());
                                break;
                                default:
                                    mView.hideLoading();
                                    mView.showError(r.getInfo(),r.getStatus());
                                    break;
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
}
