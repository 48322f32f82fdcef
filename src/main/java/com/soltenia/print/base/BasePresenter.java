/*
 * BaseActivity.onDestroy and BaseFragment.onDestroyView call detachView, and after that mView is
 * null.
 */
package com.soltenia.print.base;

/**
 * Holds the view a presenter reports to; calls check isViewAttached first.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
