/*
 * Lists one category of notifications chosen by the type extra, with pull-to-refresh and paged
 * load-more. initView reads type and sets up the title and adapter, then initData attaches
 * NotifyInfoPresenter and loads page 1. Replies arrive in getData or showError. All of these share
 * the page field: refresh resets it to 1, load-more increments it before requesting, and a failure
 * on a later page steps it back. Tapping an item opens SquareInfoActivity with that item's cid.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.NotifyInfoAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.NotifyInfoBean;
import com.soltenia.print.presenter.NotifyInfoPresenter;
import com.soltenia.print.views.NotifyInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知消息详情
 */

@Route(path = "/activity/NotifyInfoActivity")
public class NotifyInfoActivity extends BaseActivity<NotifyInfoPresenter> implements NotifyInfoView,
        OnItemClickListener.OnClickWithPositionListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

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
    NotifyInfoAdapter adapter;
    List<NotifyInfoBean> notifyInfoBeans;
    /**
     * Set by ARouter injection from the "type" extra, and stays 0 if the extra is absent.
     */
    @Autowired(name = "type")
    int type;
    private int page = 1;

    @Override
    public void initView() {
        // Injection must happen before type is read below; otherwise type stays 0 and the title
        // takes the first branch.
        ARouter.getInstance().inject(this);
        notifyInfoBeans = new ArrayList<>();
        // Any type other than 0 or 1, including a negative one, gets the system-message title.
        if (type == 0) {
            titleView.setText("评论消息");
        } else if (type == 1) {
            titleView.setText("点赞消息");
        } else {
            titleView.setText("系统消息");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotifyInfoAdapter(this, notifyInfoBeans, R.layout.item_notify_info);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);

        titleView.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_good_friend;
    }

    @Override
    public void initData() {
        // The presenter is created only here, and getListData uses it, so refresh or load-more
        // must not fire before initData has run.
        mPresenter = new NotifyInfoPresenter();
        mPresenter.attachView(this);
        getListData();
    }

    private void getListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("page", page);
        map.put("pagesize", "10");
        // Server types are one higher than the local ones: 0 becomes 1, 1 becomes 2 and 2 becomes
        // 3.
        map.put("type", type + 1);
        mPresenter.getNotifyData(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // A failure on page 1 only stops the refresh. A failure on a later page stops load-more
        // and rolls page back, so after failing on page 3 the next load-more asks for page 3
        // again.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
        // The empty layout appears only when nothing at all is loaded.
        if (notifyInfoBeans.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            emptyText.setText("暂无消息");
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void getData(List<NotifyInfoBean> notifyInfoBean) {
        // A page-1 reply replaces the list, so a refresh does not duplicate items; replies for
        // later pages are appended.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
            notifyInfoBeans.clear();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        notifyInfoBeans.addAll(notifyInfoBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v, int position, Object data) {
        ARouter.getInstance().build("/activity/SquareInfoActivity").withString("cid", notifyInfoBeans.get(position).getCid()).navigation();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging. The old items stay visible until the page-1 reply clears them in getData.
        page = 1;
        getListData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request, and showError undoes the step if the request fails.
        page++;
        getListData();
    }
}
