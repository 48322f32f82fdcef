/*
 * Settings screen that shows the cache size, sends taps on its rows to other routed screens,
 * clears the cache and confirms logout. initView sets the title and initData fills in the cache
 * size, after which OnClickView dispatches each tap by view id. Clearing the cache shows a
 * progress dialog and starts a timer thread that posts to handler. When the timer reaches message
 * 0, handler hides the dialog and writes "0MB". The logout dialog wipes sharedPre, writes back
 * "first", opens the login screen and finishes this one.
 */
package com.soltenia.print.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.util.DataCleanManager;
import com.soltenia.print.util.ProgressDialog;

@Route(path = "/activity/SettingActivity")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.setting_cache_view)
    TextView cacheView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        titleView.setText("设置");
    }

    @Override
    public void initData() {
        // getTotalCacheSize can throw; when it does, the stack trace is printed and the label
        // keeps its layout text.
        try {
            cacheView.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.titlebar_tv,R.id.setting_account,R.id.setting_change_pass,R.id.setting_cache_view,
            R.id.setting_yinsi,R.id.setting_xieyi,R.id.setting_clean_data,R.id.setting_faceback,
            R.id.setting_about,R.id.setting_uhelp,R.id.setting_login_out})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.setting_account:
                ARouter.getInstance().build("/activity/AccountSecurityActivity").navigation();
                break;
            case R.id.setting_change_pass:
                ARouter.getInstance().build("/activity/ChangePassWordActivity").navigation();
                break;
            // The cache label and the clean-data row share one path. The dialog is shown before
            // the timer thread starts, so the later hideLoading always has a dialog to dismiss.
            // clearAllCache runs on the UI thread while the timer counts down separately.
            case R.id.setting_cache_view:
            case R.id.setting_clean_data:
                showLoading();
                rectangleProgressBarInit();
                DataCleanManager.clearAllCache(SettingActivity.this);
                break;
            // The same web view screen opens for setting_xieyi with isBoo false and for
            // setting_yinsi with isBoo true.
            case R.id.setting_xieyi:
                ARouter.getInstance().build("/activity/MainWebViewActivity").withBoolean("isBoo",false).navigation();
                break;
            case R.id.setting_yinsi:
                ARouter.getInstance().build("/activity/MainWebViewActivity").withBoolean("isBoo",true).navigation();
                break;
            case R.id.setting_faceback:
                ARouter.getInstance().build("/activity/ReleaseActivity").withBoolean("isFeed",true).navigation();
                break;
            case R.id.setting_about:
                ARouter.getInstance().build("/activity/AboutUsActivity").navigation();
                break;
            case R.id.setting_uhelp:
                ARouter.getInstance().build("/activity/UseHelpActivity").navigation();
                break;
            case R.id.setting_login_out:
                showTipsDialog();
                break;
        }
    }

    private void showTipsDialog(){
        final Dialog dialog = new Dialog(this, R.style.BottomDialogCenter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView content = inflate.findViewById(R.id.dialog_tips_content);
        Button cancel = inflate.findViewById(R.id.dialog_tips_cancel);
        Button config = inflate.findViewById(R.id.dialog_tips_positive);
        content.setText("确定退出登录吗？");
        dialog.setContentView(inflate);
        // Layout params can only be read after setContentView. Inflating with a null parent leaves
        // the view without params, and setContentView supplies them.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The dialog width is the screen width minus Dip2Px's value for 70 dp. For example, if
        // that value is 210 px on a 1080 px wide screen, the dialog is 870 px wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70.0F);
        inflate.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: "first" is written after clearData, so it survives the wipe.
                // Writing it first would erase it again.
                sharedPre.clearData();
                sharedPre.setValue("first",true);     //第一次使用状态
                dialog.dismiss();
                ARouter.getInstance().build("/activity/LoginActivity").navigation();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The handler is created as a field initializer on the UI thread, so handleMessage may update
     * views. Only what == 0 has an effect; the what == 1 ticks from the timer thread are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                hideLoading();
                cacheView.setText("0MB");
            }

        }
    };

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().showContent(this,"清理缓存中...");
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    /**
     * The thread sleeps 500 ms on each of up to 20 passes. For i = 0..18 it posts message 1. At i
     * = 19, about 10 s in, it posts 0 and stops, so the progress dialog stays about ten seconds
     * however long the clearing takes.
     */
    private void rectangleProgressBarInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 20; i++) {
                    SystemClock.sleep(500);
                    if (i== 19) {
                        handler.sendEmptyMessage(0);
                        break;
                    }else{
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }).start();
    }
}
