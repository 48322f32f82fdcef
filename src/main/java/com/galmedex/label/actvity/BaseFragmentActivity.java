/*
 * Base FragmentActivity that wraps its base context, opens a title-less window with a white status
 * bar on API 21 and up, then runs subclass setup through a fixed order of overridable hooks.
 * Subclasses supply the layout id and fill in any of the empty hooks. onDestroy calls
 * unRegisterBroadcast after the superclass, pairing with the registerBroadcast call at the end of
 * onCreate.
 */
package com.galmedex.label.actvity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.yzq.zxinglibrary.util.MyContextWrapper;

public class BaseFragmentActivity extends FragmentActivity {

    public Context context;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is set, so it comes ahead of super.onCreate
        // and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect; the second
            // setSystemUiVisibility call replaces the flags set by the first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }
        super.onCreate(savedInstanceState);
        context=this;

        // Views are bound right after the layout is set, so every hook below can use the bound
        // fields; the hooks run in exactly this order.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        getIntentData();
        initData();
        setLister();
        setData();
        //注册广播方法
        registerBroadcast();

    }

    /**
     * Subclasses override this; the value goes straight to setContentView.
     */
    public int getLayoutId(){ return 0;};

    public void initView(){}

    public void getIntentData(){}

    public void initData(){}

    public void setLister(){}

    public void setData(){}

    public void registerBroadcast(){}

    public void unRegisterBroadcast(){}


    /**
     * Function:
     *        沉浸式
     */
    private void fullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //5.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);

            } else {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(winParams);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
    }
}
