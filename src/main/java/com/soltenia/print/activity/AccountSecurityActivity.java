/*
 * Shows the stored phone number, masked, under the account-security title, and routes taps to the
 * change-phone screen, the change-password screen or back. The number is read in onResume rather
 * than initView. ChangePhoneActivity writes the new number under the same "phone" key, so coming
 * back from it shows the new value.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;

/**
 * Account and security: shows the account's phone number and leads to changing it or the
 * password.
 */
@Route(path = "/activity/AccountSecurityActivity")
public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.account_phone)
    TextView phoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        titleView.setText("账号与安全");
    }

    @Override
    public void initData() {

    }

    /**
     * Re-read on each return, so a changed number shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = sharedPre.getValue("phone", "");
        // Only an 11-character value is masked. For example, 13812345678 keeps its first three and
        // last four characters and shows as 138****5678. A value of any other length is shown
        // unchanged.
        phoneView.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
    }

    @OnClick({R.id.titlebar_tv, R.id.account_change_phone, R.id.account_change_pass})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.account_change_phone:
                ARouter.getInstance().build("/activity/ChangePhoneActivity").navigation();
                break;
            case R.id.account_change_pass:
                ARouter.getInstance().build("/activity/ChangePassWordActivity").navigation();
                break;
        }
    }
}
