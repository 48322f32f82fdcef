/*
 * Lists the saved custom course labels in a two-column grid and deletes a label when its item
 * reports a click. initView creates an empty list, and initData fills it from the shared
 * preferences history and hands it to the adapter. A deletion removes the same position from
 * preferences and from the list, redraws, and posts a MessageEvent on the default EventBus.
 * Tapping the title text closes the screen.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.LableManageAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/LabelManageActivity")
public class LabelManageActivity extends BaseActivity implements OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.titlebar_right_tv)
    TextView titlebarRightTv;
    @BindView(R.id.titlebar_right_img)
    ImageView titlebarRightImg;
    @BindView(R.id.titlebar_layout)
    RelativeLayout titlebarLayout;
    @BindView(R.id.lable_recycler)
    RecyclerView lableRecycler;

    /**
     * Shared with the adapter, so removing an item changes what the grid shows. Its order must
     * match the stored history so that positions line up.
     */
    List<String> stringList;
    LableManageAdapter lableManageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_manage;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errCode) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initView() {
        titlebarTv.setText("自定义课程管理");
        // initData adds into this list, so it must exist before initData runs.
        stringList = new ArrayList<>();
    }

    @Override
    public void initData() {
        stringList.addAll(sharedPre.getCourseHistory());
        lableRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        lableManageAdapter = new LableManageAdapter(this, stringList, R.layout.item_lable_layout);
        lableRecycler.setAdapter(lableManageAdapter);
        lableManageAdapter.setPositionListener(this);
    }

    @OnClick(R.id.titlebar_tv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view, int position, Object o) {
        // The preference entry and the list item are removed at the same index, which keeps the
        // two in step.
        sharedPre.removeLable(position);
        stringList.remove(position);
        lableManageAdapter.notifyDataSetChanged();
        //更新广播
        EventBus.getDefault().post(new MessageEvent());
    }
}
