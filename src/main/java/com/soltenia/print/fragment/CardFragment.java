/*
 * Shows two card images. A tap on either one opens its own card activity through ARouter.
 */
package com.soltenia.print.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseLazyFragment;

public class CardFragment extends BaseLazyFragment {
    @BindView(R.id.card_img_top)
    ImageView cardImgTop;
    @BindView(R.id.card_img_two)
    ImageView cardImgTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_name;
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

    @OnClick({R.id.card_img_top, R.id.card_img_two})
    public void onViewClicked(View view) {
        // Chooses the route by the id of the tapped view. Ids other than the two listed do
        // nothing.
        switch (view.getId()) {
            case R.id.card_img_top:
                ARouter.getInstance().build("/activity/CardOneActivity").navigation();
                break;
            case R.id.card_img_two:
                ARouter.getInstance().build("/activity/CardTwoActivity").navigation();
                break;
        }
    }
}
