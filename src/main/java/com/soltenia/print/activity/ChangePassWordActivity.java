/*
 * Validates a phone number, a verification code and a repeated password, and hands the requests to
 * send a code and to change the password to a RegisterPresenter. The RegisterView getters expose
 * the current input text. initView creates and attaches the presenter and the CompositeDisposable,
 * so both are null until it runs. The getCodeSuccess callback disables the code button and counts
 * down 60 seconds on its label before enabling it again. registerSuccess shows a toast and closes
 * the screen.
 */
package com.soltenia.print.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

@Route(path = "/activity/ChangePassWordActivity")
public class ChangePassWordActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_code_btn)
    Button registerCodeBtn;
    @BindView(R.id.register_pass)
    EditText registerPass;
    @BindView(R.id.register_pass_again)
    EditText registerPassAgain;
    @BindView(R.id.register_app)
    Button registerApp;
    /**
     * Collects the countdown subscriptions, and it is created in initView.
     */
    CompositeDisposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass_word;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        disposable = new CompositeDisposable();
        titlebarTv.setText("修改密码");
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
    public void onError(Throwable e) {

    }

    @OnClick({R.id.titlebar_tv, R.id.register_code_btn, R.id.register_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.register_code_btn:
                // A code is requested only when RegexUtils.isPhoneNumber accepts the entered phone
                // number.
                if (RegexUtils.isPhoneNumber(getPhone())) {
                    ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                    mPresenter.getCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.register_app:
                // The change request is sent only after every field passes isEdt.
                if (isEdt()) {
                    mPresenter.changePassWord();
                }
                break;
            default:
        }
    }

    private boolean isEdt() {
        // The checks run in order and stop at the first failure, showing one toast: empty phone,
        // phone format, empty code, empty password, a password shorter than 6 characters, then a
        // mismatched repeat. For example, a 5-character password that matches its repeat fails at
        // the length check and never reaches the match test.
        if (getPhone().isEmpty()) {
            showToast("请输入手机号");
            return false;
        } else if (!RegexUtils.isPhoneNumber(getPhone())) {
            showToast("请输入正确手机号");
            return false;
        } else if (getCode().isEmpty()) {
            showToast("请输入验证码");
            return false;
        } else if (getPass().isEmpty()) {
            showToast("请输入密码");
            return false;
        } else if (getPass().length() < 6) {
            showToast("密码不能低于6位数");
            return false;
        } else if (!TextUtils.equals(getPass(), getPassAgain())) {
            showToast("两次密输入不一致");
            return false;
        }
        return true;
    }

    @Override
    public String getPhone() {
        return registerPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return registerCode.getText().toString();
    }

    @Override
    public String getPass() {
        return registerPass.getText().toString();
    }

    @Override
    public String getPassAgain() {
        return registerPassAgain.getText().toString();
    }

    @Override
    public void getCodeSuccess() {
        // doOnSubscribe makes the button unclickable as soon as the countdown starts, so no new
        // code can be requested until onComplete re-enables it.
        countdown(60).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                registerCodeBtn.setClickable(false);
            }
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The timer subscription is added to the composite so it can be disposed through
                // that container.
                disposable.add(d);
            }

            @Override
            public void onNext(Integer integer) {
                // Skips the update once the button field has been cleared, for example by the view
                // binding's unbind.
                if (registerCodeBtn == null) {
                    return;
                }
                registerCodeBtn.setText(integer + "秒");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (registerCodeBtn == null) {
                    return;
                }
                registerCodeBtn.setClickable(true);
                registerCodeBtn.setText("重新发送");
            }
        });
    }


    public Observable<Integer> countdown(final int countTime) {
        // Emits countTime, countTime-1 and so on down to 0, one value per second, and then
        // completes; a negative input is clamped to 0. For 60, interval ticks 0 to 60 map to 60
        // down to 0, and take(61) stops after the 0. That makes 61 values, the first arriving
        // after one second and the last at about 61 seconds.
        int Time;
        if (countTime < 0) {
            Time = 0;
        } else {
            Time = countTime;
        }
        return Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return Time - aLong.intValue();
                    }
                }).take(Time + 1);
    }

    @Override
    public void registerSuccess() {
        // The RegisterView success callback is used here to report a finished password change.
        showToast("修改成功！");
        finish();
    }

    /**
     * Not used by this screen and left empty.
     */
    @Override
    public void LoginAppSuccess(LoginData loginData) {

    }
}
