/*
 * Collects a new phone number and an SMS code and hands both steps to ChangePhonePresenter, which
 * reads them back through getPhone and getCode. The presenter is created and attached in initView,
 * and clicks rely on that having run. A successful code request starts a countdown on the button.
 * A successful change writes the new number to "phone" and closes the screen.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.presenter.ChangePhonePresenter;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RegexUtils;
import com.soltenia.print.views.ChangePhoneView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Moves the account to a new phone number: the new number gets an SMS code, and the code confirms
 * the change. On success the stored phone is the new one.
 */
@Route(path = "/activity/ChangePhoneActivity")
public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneView {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.change_phone_old)
    TextView oldPhoneView;
    @BindView(R.id.change_phone_edt)
    EditText phoneEdt;
    @BindView(R.id.change_phone_code)
    EditText codeEdt;
    @BindView(R.id.change_phone_code_btn)
    Button codeBtn;
    /**
     * Holds the countdown subscription so onDestroy can stop it. Without this, the interval would
     * keep writing to the button after the screen is gone.
     */
    CompositeDisposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        mPresenter = new ChangePhonePresenter();
        mPresenter.attachView(this);
        disposable = new CompositeDisposable();
        titleView.setText("更换手机号");
        oldPhoneView.setText("当前手机号：" + sharedPre.getValue("phone", ""));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.titlebar_tv, R.id.change_phone_code_btn, R.id.change_phone_submit})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.change_phone_code_btn:
                // The number is validated before any request, so no code is asked for a malformed
                // number.
                if (RegexUtils.isPhoneNumber(getPhone())) {
                    ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                    mPresenter.getCode();
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.change_phone_submit:
                // Checks run in order and only the first problem is reported: the number format
                // first, then an empty code.
                if (!RegexUtils.isPhoneNumber(getPhone())) {
                    showToast("请输入正确的手机号");
                } else if (getCode().isEmpty()) {
                    showToast("请输入验证码");
                } else {
                    // mid and token are inherited from BaseActivity. The number and code reach the
                    // presenter through this view's getters, not as arguments.
                    mPresenter.changePhone(mid, token);
                }
                break;
        }
    }

    @Override
    public String getPhone() {
        return phoneEdt.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdt.getText().toString();
    }

    /**
     * The code button counts down 60 seconds and cannot be pressed until then.
     */
    @Override
    public void getCodeSuccess() {
        // interval emits 0, 1, 2 and so on, one second apart, and take(61) stops after the 61st
        // value. The button therefore reads 60秒 down to 0秒. onComplete then re-enables it about 61
        // seconds after the request succeeded.
        Observable.interval(1, TimeUnit.SECONDS).take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        // Disabled as soon as the subscription starts, a second before the first
                        // tick, so a quick second tap cannot start another countdown.
                        codeBtn.setClickable(false);
                    }

                    @Override
                    public void onNext(Long second) {
                        codeBtn.setText((60 - second) + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        codeBtn.setClickable(true);
                        codeBtn.setText("重新发送");
                    }
                });
    }

    @Override
    public void ChangeSuccess() {
        // Uses the same key AccountSecurityActivity reads in onResume, so that screen shows the
        // new number on return.
        sharedPre.setValue("phone", getPhone());
        showToast("修改成功！");
        finish();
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

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
