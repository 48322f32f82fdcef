/*
 * Login screen with two modes held in loginBoo: verification code (true) and password (false). In
 * code mode, the side button asks the presenter for an SMS code after the phone number passes
 * validation, and success starts a 60-second countdown on that button. In password mode, the same
 * button opens the change-password screen. The login button validates the inputs and calls
 * LoginApp with the current mode. On success, the returned profile is stored in sharedPre and
 * MainActivity is restarted. The countdown subscription lives in disposable, which switching to
 * password mode clears and onDestroy disposes.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.presenter.LoginPresenter;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RegexUtils;
import com.soltenia.print.views.LoginView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@Route(path = "/activity/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.login_phone)
    EditText phoneEdt;
    @BindView(R.id.login_pass_view)
    TextView loginPassView;
    @BindView(R.id.login_code_view)
    TextView loginCodeView;
    @BindView(R.id.login_code)
    EditText codeEdt;
    @BindView(R.id.login_codes)
    TextView loginCodes;
    @BindView(R.id.login_pass)
    TextView loginPass;
    @BindView(R.id.login_code_btn)
    TextView codeBtn;
    @BindView(R.id.login_type)
    TextView loginType;
    /**
     * Starts false by Java default, so code-button taps follow password mode until login_codes is
     * tapped.
     */
    boolean loginBoo;
    /**
     * Created in initView; holds the countdown subscription so it can be cancelled.
     */
    CompositeDisposable disposable;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // The presenter and disposable are created here and dereferenced later by OnClickView,
        // getCodeSuccess and onDestroy.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        disposable = new CompositeDisposable();
    }

    @OnClick({R.id.login_app, R.id.login_register, R.id.login_code_btn, R.id.login_codes, R.id.login_pass, R.id.login_xieyi_view, R.id.login_private_view})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.login_code_btn:
                if (loginBoo) {
                    // The phone number is checked before any code request, so an invalid number
                    // only produces a toast.
                    if (RegexUtils.isPhoneNumber(getPhone())) {
                        ProgressDialog.getInstance().showContent(this, "正在获取验证码...");
                        mPresenter.getCode();
                    } else {
                        this.showToast("请输入正确的手机号");
                    }
                } else {
                    ARouter.getInstance().build("/activity/ChangePassWordActivity").navigation();
                }
                break;
            case R.id.login_app:
                if (isEdt()) {
                    // The mode is passed along so the presenter can treat the second field as
                    // either a code or a password.
                    mPresenter.LoginApp(loginBoo);
                }

                break;
            case R.id.login_register:
                ARouter.getInstance().build("/activity/RegisterActivity").navigation();
                break;
            case R.id.login_codes:
                // Switches to code mode by recoloring the tabs, clearing the second field and
                // making it numeric.
                loginBoo = true;
                loginCodes.setTextColor(getResources().getColor(R.color.mainColor));
                loginCodeView.setVisibility(View.VISIBLE);
                loginPass.setTextColor(getResources().getColor(R.color.mainNormalColor));
                loginPassView.setVisibility(View.INVISIBLE);
                codeBtn.setText("获取验证码");
                loginType.setText("验证：");
                codeEdt.setText("");
                codeEdt.setHint("请输入验证码");
                codeEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                codeBtn.setTextColor(getResources().getColor(R.color.white));
                codeBtn.setBackgroundResource(R.drawable.red_round_btn);
                break;
            case R.id.login_pass:
                loginBoo = false;
                // Clearing cancels a running countdown, so onComplete never re-enables the button.
                // The next line does that instead.
                disposable.clear();
                codeBtn.setClickable(true);
                loginPass.setTextColor(getResources().getColor(R.color.mainColor));
                loginPassView.setVisibility(View.VISIBLE);
                loginCodes.setTextColor(getResources().getColor(R.color.mainNormalColor));
                loginCodeView.setVisibility(View.INVISIBLE);
                loginType.setText("密码：");
                codeEdt.setText("");
                codeEdt.setHint("请输入密码");
                codeBtn.setText("忘记密码？");
                // The text and password-variation flags together mask the typed characters.
                codeEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                codeBtn.setTextColor(getResources().getColor(R.color.mainColor));
                codeBtn.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.login_xieyi_view:
                ARouter.getInstance().build("/activity/MainWebViewActivity").navigation();
                break;
            case R.id.login_private_view:
                ARouter.getInstance().build("/activity/MainWebViewActivity").withBoolean("isBoo", true).navigation();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The third
     * check covers the second field in both modes, so an empty password shows the code message.
     */
    private boolean isEdt() {
        if (getPhone().isEmpty()) {
            this.showToast("请输入手机号");
            return false;
        } else if (!RegexUtils.isPhoneNumber(getPhone())) {
            this.showToast("请输入正确手机号");
            return false;
        } else if (getCode().isEmpty()) {
            this.showToast("请输入验证码");
            return false;
        } else {
            return true;
        }

    }


    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this, "正在登录...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        this.showToast(e.getMessage());
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        this.showToast(errorMsg);
    }

    /**
     * Disables the code button and counts down from 60 in its text. onComplete re-enables it and
     * sets the resend label.
     */
    @Override
    public void getCodeSuccess() {
        countdown(60)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        codeBtn.setClickable(false);
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets clear in OnClickView and dispose in
                        // onDestroy stop the ticks.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        codeBtn.setText(integer + "秒");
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
    public void LoginAppSuccess(LoginData loginData) {
        // Any existing main screen is finished first, so the one started below is the only
        // instance.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.finish();
        }
        // The stored keys hold the logged-in profile; the phone number comes from the input field,
        // not from loginData.
        sharedPre.setValue("mid", loginData.getId());
        sharedPre.setValue("token", loginData.getToken());
        sharedPre.setValue("name", loginData.getName());
        sharedPre.setValue("headimg", loginData.getHeadimg());
        sharedPre.setValue("sex", loginData.getSex());
        sharedPre.setValue("phone", getPhone());
        sharedPre.setValue("signature", loginData.getSignature());
        sharedPre.setValue("login", true);
        hideLoading();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public String getCode() {
        return codeEdt.getText().toString();
    }

    @Override
    public String getPhone() {
        return phoneEdt.getText().toString();
    }


    /**
     * Negative inputs are clamped to 0. interval emits 0, 1, 2 and so on, one per second with the
     * first after one second. map turns each tick into countTime minus the tick, and take keeps
     * countTime + 1 items. For 60, this emits 60, 59, ..., 0 over 61 seconds and then completes.
     * observeOn moves the emissions to the main thread, where onNext updates the button.
     */
    public Observable<Integer> countdown(int mCountTime) {
        if (mCountTime < 0) mCountTime = 0;
        final int countTime = mCountTime;
        return Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1);

    }

    @Override
    protected void onDestroy() {
        // Disposing stops the countdown before the activity is torn down, so onNext does not write
        // to a destroyed view.
        disposable.dispose();
        super.onDestroy();
    }
}
