/*
 * Builds a fragment's page lazily. onCreateView inflates the layout, binds views with ButterKnife
 * and marks the view as ready. Both onCreateView and setUserVisibleHint call isCanLoadData, which
 * runs initView and then initData once the view exists and the fragment is visible. onDestroyView
 * unbinds the views, clears both flags and detaches the presenter. Subclasses supply the layout id
 * and the two init steps.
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

import me.jessyan.autosize.internal.CancelAdapt;

public abstract class BaseLazyFragment<P extends BasePresenter> extends Fragment implements BaseView, CancelAdapt {
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected P mPresenter;
    private View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(),container,false);
        isInit = true;
        unBinder = ButterKnife.bind(this, view);
        sharedPre = SharedPreUtils.getInstance();
        // The visible hint can arrive before the view exists, so the check is repeated here; a
        // fragment that is visible from the start would otherwise never load.
        isCanLoadData();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    // Loads the page only once, after the view exists and the fragment is visible
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (isLoad) {
                return;
            }
            initView();
            initData();
            // The flag is set only after initData returns, so an exception in either init step
            // leaves the page unloaded and the next visibility change tries again.
            isLoad = true;
        } else {
            if (isLoad) {

            }
        }
    }

    public SharedPreUtils sharedPre;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx streams converted with this are disposed when the fragment's lifecycle reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    protected abstract void initView();
    protected abstract void initData();
    protected abstract int getLayoutId();


    private Unbinder unBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so views from the destroyed layout are no longer
        // referenced.
        unBinder.unbind();
        // Clearing both flags makes the next onCreateView on this instance run initView and
        // initData again.
        isInit = false;
        isLoad = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }
}
