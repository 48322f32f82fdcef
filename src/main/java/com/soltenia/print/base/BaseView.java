/*
 * Callbacks a screen offers for errors, loading state and lifecycle-bound disposal.
 */
package com.soltenia.print.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    void showError(String msg,int code);


    void showLoading();


    void hideLoading();


    void onError(Throwable t);


   <T> AutoDisposeConverter<T> bindAutoDispose();


}
