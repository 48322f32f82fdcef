/*
 * Shows a list of help topics that a presenter fetches, and opens the tapped topic on another
 * routed screen. initView creates the list and the presenter, then asks for the topics using the
 * token and mid held by the base class. initData gives the RecyclerView a vertical layout and an
 * adapter that holds the same list object. getListData adds results to that shared list and
 * refreshes the adapter. onClick reads the tapped entry's title and url from the list.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.UseHelpAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.UseHelpData;
import com.soltenia.print.presenter.UseHelpPresenter;
import com.soltenia.print.views.UseHelpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/activity/UseHelpActivity")
public class UseHelpActivity extends BaseActivity<UseHelpPresenter> implements UseHelpView,OnItemClickListener.OnClickWithPositionListener{

    @BindView(R.id.titlebar_tv)
    TextView titleView;

    @BindView(R.id.good_friend_rv)
    RecyclerView recyclerView;

    @BindView(R.id.good_friend_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.empty_img)
    ImageView emptyImg;

    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.error_layout)
    LinearLayout errorLayout;

    /**
     * The adapter keeps this same list object, so adding to it and then notifying is how rows
     * appear; putting a new list object in this field would leave the adapter showing the old one.
     */
    List<UseHelpData> dataList;
    UseHelpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_good_friend;
    }

    @Override
    public void initView() {
        titleView.setText("使用帮助");
        dataList = new ArrayList<>();
        // The view is attached before the request is sent, so the presenter's reply can reach
        // getListData.
        mPresenter = new UseHelpPresenter();
        mPresenter.attachView(this);
        // The reply is handled in getListData, which needs the adapter that initData creates.
        mPresenter.getUseHelp(token,mid);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this list object, not a copy made here, so the indexes match between
        // the two.
        adapter = new UseHelpAdapter(this,dataList,R.layout.item_use_help);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickWithPositionListener(this);
    }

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

    @Override
    public void getListData(List<UseHelpData> datas) {
        // Results are added, and nothing here clears the list, so a second delivery would show
        // every topic twice.
        dataList.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, int position, Object o) {
        // The position is used as an index into dataList because the adapter's rows come from the
        // same list; tapping the third row (position 2) sends dataList.get(2)'s title and url as
        // extras.
        ARouter.getInstance().build("/activity/NewbieActivity")
                .withString("title",dataList.get(position).getTitle())
                .withString("url",dataList.get(position).getUrl())
                .navigation();
    }
}
