/*
 * Lists one user's square posts in a vertical list, with pull-to-refresh and paged loading of 10
 * posts a page, through MyDynamicPresenter. When launched with an mId extra, it replaces the
 * inherited mid with that value, so requests and the adapter use that user; without the extra it
 * shows the current user's own posts. The value of page alone tells a first-page reply from a
 * load-more: page 1 replaces the list, any later page appends, and a failure on a later page steps
 * page back. Tapping a post opens SquareInfoActivity with that item.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SquareAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.presenter.MyDynamicPresenter;
import com.soltenia.print.views.MyDynamicView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的动态
 */
@Route(path = "/activity/MyDynamicsActivity")
public class MyDynamicsActivity extends BaseActivity<MyDynamicPresenter> implements OnRefreshListener,
        OnLoadMoreListener, MyDynamicView, OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.my_dynamics_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.my_dynamics_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyTextView;
    @BindView(R.id.error_layout)
    LinearLayout layout;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    private SquareAdapter adapter;
    /**
     * The page last requested, starting at 1. It also decides between refresh and load-more
     * handling in setListData, onError and showError.
     */
    private int page = 1;
    /**
     * Shared with the adapter and changed in place.
     */
    private List<SquareListData> listData;
    @Autowired
    String mId;
    @Autowired
    String mName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dynamics;
    }

    @Override
    public void initView() {
        // Injection must come first, because the mId null check below reads the extras it copies
        // in.
        ARouter.getInstance().inject(this);
        mPresenter = new MyDynamicPresenter();
        mPresenter.attachView(this);
        if (mId == null) {
            titleView.setText("我的动态");
        } else {
            // Overwrites the inherited mid, so every later request and adapter.setMid use the
            // viewed user.
            mid = mId;
            titleView.setText(mName + "的圈子动态");
        }
        listData = new ArrayList<>();
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick(R.id.titlebar_tv)
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // The adapter is created here, and setListData calls notifyDataSetChanged on it, so this
        // must run before the first result arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SquareAdapter(this, listData, R.layout.item_square_layout);
        // A zero change duration makes item updates redraw at once, without the change animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(adapter);
        adapter.setMid(mid);
        adapter.setVisiable(true);
        adapter.notifyDataSetChanged();
        adapter.setListener(this);


    }

    @Override
    public void onError(Throwable e) {
        // The error panel shows only when nothing is listed yet, so loaded posts stay visible
        // after a failed load-more.
        if (listData.size() == 0) {
            layout.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.error_net);
            emptyTextView.setText(e.getMessage());
        }
        // If loading page 3 fails, page drops to 2, so the next load-more asks for page 3 again. A
        // failure on page 1 only closes the refresh.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
            page = page - 1;
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
            page = page - 1;
        }
        if (listData.size() == 0) {
            emptyTextView.setText(msg);
            layout.setVisibility(View.VISIBLE);
        }
        // 105: login expired
        if (105 == errorCode) {
            showLoginOut(msg);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page to 1 makes setListData clear the list when the reply arrives.
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("pagesize", 10);
        map.put("page", page);
        mPresenter.getSquareLists(map);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request; onError and showError undo this if the request
        // fails.
        page = page + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("pagesize", 10);
        map.put("page", page);
        mPresenter.getSquareLists(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void setListData(List<SquareListData> data) {
        // Page 1 replaces the list; any later page appends to it.
        if (page == 1) {
            listData.clear();
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        // Any successful reply hides the error panel, even a reply with no posts.
        layout.setVisibility(View.GONE);
        listData.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v, int position, Object o) {
        // The whole tapped item is passed under the key bean as a Serializable extra.
        ARouter.getInstance().build("/activity/SquareInfoActivity")
                .withSerializable("bean",listData.get(position))
                .navigation();
    }

    private void showLoginOut(String msg) {
        // The dialog is centered and cannot be cancelled. Its confirm button goes to the login
        // route and finishes this activity; its cancel button only dismisses it.
        Dialog dialog = new Dialog(MyDynamicsActivity.this, R.style.BottomDialogCenter);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView content = view1.findViewById(R.id.dialog_tips_content);
        final Button btn_ok = view1.findViewById(R.id.dialog_tips_positive);
        Button btn_cancel = view1.findViewById(R.id.dialog_tips_cancel);
        content.setText(msg);
        btn_ok.setText("重新登录");
        dialog.setContentView(view1);
        ViewGroup.LayoutParams params = view1.getLayoutParams();
        // The width is the screen width in pixels minus what Dip2Px.dip2px(70) returns.
        params.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);
        view1.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ARouter.getInstance().build("/activity/LoginActivity").navigation();
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
