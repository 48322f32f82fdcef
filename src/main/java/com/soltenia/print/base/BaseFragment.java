/*
 * Builds a fragment's view in onCreateView: it inflates, binds, reads mid and token, then runs
 * initView and initData. It gives no default showLoading, hideLoading, showError or onError, so
 * concrete subclasses must implement whatever BaseView declares.
 */
package com.soltenia.print.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltenia.print.util.SharedPreUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * BaseLazyFragment without the visibility gate: initView and initData run as soon as the view is
 * bound.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    public SharedPreUtils sharedPre;
    protected String mid;
    protected String token;
    private Unbinder unBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated view, because the fragment's views are not yet part of the
        // activity.
        unBinder = ButterKnife.bind(this, view);
        sharedPre = SharedPreUtils.getInstance();
        mid = sharedPre.getValue("mid", "");
        token = sharedPre.getValue("token", "");
        initView();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Tied to the fragment's ON_DESTROY, which comes after onDestroyView, so streams can
        // outlive the view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unBinder.unbind();
        // Detaches when the view is destroyed, not the fragment, so presenter results after
        // onDestroyView find no view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
