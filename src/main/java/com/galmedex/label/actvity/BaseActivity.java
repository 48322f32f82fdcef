package com.galmedex.label.actvity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yzq.zxinglibrary.util.MyContextWrapper;

/**
 * Base of the label module's plain screens. Subclasses set their layout and bind their views after
 * super.onCreate, then run the hooks they use themselves.
 */
public class BaseActivity extends FragmentActivity {

    public Context context;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void getIntentData() {
    }

    public void initData() {
    }

    protected void setLister() {
    }
}
