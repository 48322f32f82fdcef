/*
 * Drives a phone-number sign-up screen. Clicks are checked locally and then handed to
 * RegisterPresenter, which reads the inputs back through the RegisterView getters and reports
 * through the view callbacks. A successful code request starts a 60-second countdown on the code
 * button, and that countdown is held in a CompositeDisposable. A login result stores the user's
 * data in sharedPre and replaces any MainActivity still held. initView must run before any click
 * or callback, because it creates the presenter and the disposable container that both paths use.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.presenter.RegisterPresenter;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RegexUtils;
import com.soltenia.print.views.RegisterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@Route(path = "/activity/RegisterActivity")
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.register_phone)
    EditText phoneEdt;
    @BindView(R.id.register_code)
    EditText codeEdt;
    @BindView(R.id.register_pass)
    EditText passEdt;
    @BindView(R.id.register_pass_again)
    EditText passAgainEdt;
    @BindView(R.id.register_code_btn)
    Button codeBtn;
    CompositeDisposable disposable;

    @Override
    public void initView() {
        // Clicks and the countdown both depend on the presenter and the disposable container, so
        // this setup has to happen before the user can interact.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        disposable = new CompositeDisposable();
    }

    @OnClick({R.id.register_app, R.id.register_code_btn, R.id.register_login})
    public void OnClickView(View view) {
        // One handler serves three views, told apart by id. Registering needs the whole form to
        // pass isEdt, while requesting a code needs only a valid phone number.
        int i = view.getId();
        if (i == R.id.register_app) {
            if (isEdt()) {
                mPresenter.registerApp();
            }
        } else if (i == R.id.register_code_btn) {
            if (RegexUtils.isPhoneNumber(getPhone())){
                ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                mPresenter.getCode();
            } else {
                showToast("请输入正确的手机号");
            }
        } else if (i == R.id.register_login) {
            finish();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. The
     * phone is tested for emptiness before its format so each case gets its own message. For
     * example, matching passwords "12345" pass every check up to the length test and fail there
     * with the six-digit message.
     */
    private boolean isEdt() {
        if (getPhone().isEmpty()) {
            showToast("请输入手机号");
            return false;
        }
        if (!RegexUtils.isPhoneNumber(getPhone())) {
            showToast("请输入正确手机号");
            return false;
        }
        if (getCode().isEmpty()) {
            showToast("请输入验证码");
            return false;
        }
        if (getPass().isEmpty()) {
            showToast("请输入密码");
            return false;
        }
        if (getPass().length() < 6) {
            showToast("密码不能低于6位数");
            return false;
        }
        if (!TextUtils.equals(getPass(), getPassAgain())){
            showToast("两次密输入不一致");
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String msg, int errorCode) {
        showToast(msg);
    }

    @Override
    public String getPhone() {
        return phoneEdt.getText().toString();
    }
    @Override
    public String getCode() {
        return codeEdt.getText().toString();
    }
    @Override
    public String getPass() {
        return passEdt.getText().toString();
    }
    @Override
    public String getPassAgain() {
        return passAgainEdt.getText().toString();
    }

    @Override
    public void getCodeSuccess() {
        // doOnSubscribe disables the button as soon as the countdown is subscribed, so no further
        // code request can be made until onComplete enables it again.
        Observable<Integer> observable = countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                codeBtn.setClickable(false);
            }
        });
        observable.subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each countdown subscription is collected here, so disposable must already exist
                // when getCodeSuccess is called.
                disposable.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // unbind() in RegisterActivity_ViewBinding sets codeBtn to null, so
                            // this check keeps a tick that arrives after unbinding from throwing.
                            if (codeBtn != null) {
                                codeBtn.setText(String.valueOf(integer) + "秒");
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // After the final value 0 the button becomes clickable again and offers to resend.
                // The null check covers a view that has already been unbound.
                if (codeBtn != null) {
                    codeBtn.setClickable(true);
                    codeBtn.setText("重新发送");
                }
            }
        });

    }

    @Override
    public void registerSuccess() {
        showToast("注册成功");
        finish();
    }

    @Override
    public void LoginAppSuccess(LoginData data) {
        // Any MainActivity held in the static field is finished first, so that only the one
        // started below remains.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.finish();
        }
        sharedPre.setValue("mid", data.getId());
        sharedPre.setValue("token", data.getToken());
        sharedPre.setValue("name", data.getName());
        sharedPre.setValue("headimg", data.getHeadimg());
        sharedPre.setValue("sex", data.getSex());
        // The phone is taken from the input field rather than from data, so the stored value is
        // what the user typed on this screen.
        sharedPre.setValue("phone", getPhone());
        sharedPre.setValue("signature", data.getSignature());
        sharedPre.setValue("login", true);
        hideLoading();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onError(Throwable e) {

    }


    /**
     * Emits a falling count that starts one second after subscription. interval yields 0, 1, 2,
     * ... each second, map turns n into times - n, and take(times + 1) stops after 0. For times 60
     * that gives 60, 59, ..., 0, which is 61 values over 61 seconds. A negative argument is raised
     * to 0, giving a single 0 and then completion.
     */
    public Observable<Integer> countdown(int times) {
        if (times < 0)
            times = 0;

        final int countTime = times;
        return Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(times + 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {

    }
}
