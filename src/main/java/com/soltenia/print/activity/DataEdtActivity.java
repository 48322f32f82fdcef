/*
 * Screen that only supplies its layout to the base activity; its setup, data and view callbacks
 * are all empty, so it adds no behavior of its own.
 */
package com.soltenia.print.activity;

import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;

public class DataEdtActivity extends BaseActivity{


    @Override
    public int getLayoutId() {
        return R.layout.activity_data_edt;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error, int flag) {

    }
}
