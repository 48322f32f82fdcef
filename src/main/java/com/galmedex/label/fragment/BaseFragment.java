/*
 * Serves as the base fragment: it inflates its view once, then calls fixed hooks that subclasses
 * override. On the first onCreateView it asks the subclass to inflate, binds annotated fields,
 * then calls initView, initBaseData, initData, initBaseDataAfterInitData and setLister in that
 * order. Later calls detach the kept view from its old parent and rerun only initData.
 */
package com.galmedex.label.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galmedex.label.control.BaseControl;

public abstract class BaseFragment extends Fragment {


    protected View view;
    protected Context context;
    /**
     * Supplied from outside through setBaseControl and cast by subclasses in initBaseData, so it
     * must be set before the view is first created.
     */
    protected BaseControl baseControl;
    /**
     * Set true in onAttach and never reset; onActivityResult ignores results until it is true.
     */
    protected boolean isAttach=false;
    public void setBaseControl(BaseControl baseControl){
        this.baseControl=baseControl;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttach=true;
    }

    protected void showFragment(){

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // context is set in onCreate, so a visibility change before that is ignored and
        // showFragment is not called.
        if (context==null){
            return;
        }
        if (isVisibleToUser){
            showFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the already built view: detach it from its old parent and only refresh the data
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

            initData();
        } else {
            // Listeners are wired last, after every data hook, so they can use state such as a
            // control cast in initBaseData.
            onCreateView();
            ButterKnife.bind(this, view);

            initView();
            initBaseData();
            initData();

            initBaseDataAfterInitData();
            setLister();
        }
        return view;
    }

    protected abstract void onCreateView();

    protected void initView(){

    }
    protected void initData(){

    }

    protected void setLister(){

    }
    protected void initBaseData(){

    }
    protected void initBaseDataAfterInitData(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception from the superclass handling is caught and dropped, so a failed result
        // delivery does not propagate.
        try {
            if (!isAttach){
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
        }
    }
}
