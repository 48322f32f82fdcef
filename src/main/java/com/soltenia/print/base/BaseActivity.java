/*
 * Base of the screens. onCreate fixes the setup order, subclasses supply the layout and the two
 * init steps, and onDestroy undoes the binding and detaches any presenter a subclass stored in
 * mPresenter.
 */
package com.soltenia.print.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenia.print.util.SharedPreUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Sets the layout, binds the views, reads the logged-in user's mid and token, then runs initView
 * and initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Never assigned here, so it stays null unless a subclass sets it; onDestroy then detaches it.
     */
    protected P mPresenter;
    public SharedPreUtils sharedPre;
    /**
     * Read once in onCreate and an empty string when nothing is stored, so later changes to the
     * stored value are not seen.
     */
    public String mid;
    public String token;
    private Unbinder unBinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views exist only after setContentView, so binding must follow it.
        unBinder = ButterKnife.bind(this);
        sharedPre = SharedPreUtils.getInstance();
        mid = sharedPre.getValue("mid", "");
        token = sharedPre.getValue("token", "");
        // Runs after binding and after the mid and token read, so both init steps can use the
        // views and those values.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams using this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Screens without a presenter show no loading state or errors; those with one override these.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, and detaching afterwards means later presenter
        // results find no view.
        unBinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
