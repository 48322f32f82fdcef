/*
 * Shows one card image whose tap opens the class card activity, with a one-second guard against
 * repeated taps.
 */
package com.soltenia.print.fragment;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseLazyFragment;

public class ClassCradFragment extends BaseLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {


    }

    /**
     * Taps that come less than this many milliseconds after the last accepted tap are dropped.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔

    private long lastClickTime = 0;


    @OnClick(R.id.fragment_card_img)
    public void setOnClickView() {
        // lastClickTime moves only on an accepted tap. With taps at 0, 600 and 1200 ms, the first
        // and third open the activity and the second is ignored.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        ARouter.getInstance().build("/activity/ClassCardActivity").navigation();
    }
}
