/*
 * Shows the signed-in user's collected items in a two-column grid, with pull-to-refresh and paged
 * loading of 10 items a page, through MyCollectionPresenter. Refresh, load-more and onRestart
 * build the same request map and differ only in page and isLoad. Results come back through
 * getCollectionData; failures come back through onError or showError, which use isLoad to close
 * the matching refresh state and, after a failed load-more, step page back. Three parallel lists
 * built from the results go, with the tapped position, to ViewPictureActivity. Error code 105
 * opens a dialog that leads to the login route.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.MyCollectionAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.MyCollectionData;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.presenter.MyCollectionPresenter;
import com.soltenia.print.views.MyCollectionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/activity/MyCollectionActivity")
public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionView,
        OnRefreshListener, OnLoadMoreListener, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.good_friend_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.good_friend_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    LinearLayout layout;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    List<MyCollectionData> listData;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyTextView;
    /**
     * page is the last page requested. isLoad marks whether that request appends (load-more) or
     * replaces the list (first page).
     */
    private int page;
    private boolean isLoad;
    MyCollectionAdapter adapter;
    /**
     * These three lists grow in step with listData, one entry per item in the same order, so index
     * i in each refers to listData item i.
     */
    private ArrayList arrayList;
    private ArrayList followList;
    private ArrayList cidList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_good_friend;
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
    public void initView() {
        // The presenter is created and attached here, before any request goes through mPresenter.
        mPresenter = new MyCollectionPresenter();
        mPresenter.attachView(this);
        titleView.setText("我的收藏");
        listData = new ArrayList<>();
        arrayList = new ArrayList<>();
        followList = new ArrayList<>();
        cidList = new ArrayList<>();
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new MyCollectionAdapter(this, listData, R.layout.item_detailed_layout);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity sends the same page-1 replace request as onRefresh, without
        // the pull-down gesture.
        page=1;
        isLoad=false;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("page", page);
        map.put("pagesize", 10);
        mPresenter.getMyCollection(map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(Throwable e) {
        // A failed load-more steps page back, so the next load-more asks for the same page again.
        // For example, with page at 2 a failure returns it to 1, and the next pull requests 2.
        if (isLoad) {
            page--;
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
        // Unlike showError, this shows the error panel even when items are already listed.
        layout.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.drawable.error_net);
        emptyTextView.setText(e.getMessage());
    }

    @Override
    public void showError(String msg, int errorCode) {
        // The message panel appears only when nothing is listed, so a failed load-more leaves the
        // loaded items on screen.
        if (listData.size() == 0) {
            emptyTextView.setText(msg);
            layout.setVisibility(View.VISIBLE);
        }
        if (isLoad) {
            page--;
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
        // 105: login expired
        if (105 == errorCode) {
            showLoginOut(msg);
        }
    }

    @Override
    public void getCollectionData(List<MyCollectionData> data) {
        // Load-more appends. Otherwise listData and the three parallel lists are cleared first, so
        // a refresh replaces the items instead of duplicating them.
        if (isLoad) {
            smartRefreshLayout.finishLoadMore();
        } else {
            listData.clear();
            arrayList.clear();
            followList.clear();
            cidList.clear();
            smartRefreshLayout.finishRefresh();
        }
        listData.addAll(data);
        // The adapter is notified once for the whole batch. An empty reply still closes the
        // refresh state, and after a refresh it leaves the list empty.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < data.size(); i++) {
            arrayList.add(data.get(i).getImage());
            // A 1 is stored for each item, so followState has the same length as imageUrls and
            // cidList.
            followList.add(1);
            cidList.add(data.get(i).getCid());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down always restarts at page 1 in replace mode.
        page = 1;
        isLoad = false;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("page", page);
        map.put("pagesize", 10);
        mPresenter.getMyCollection(map);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request; onError and showError undo this if the request
        // fails.
        page++;
        isLoad = true;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("page", page);
        map.put("pagesize", 10);
        mPresenter.getMyCollection(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v, int position, Object state) {
        // Sends the tapped position together with the full parallel lists, whose entry at that
        // position belongs to the tapped item.
        Intent intent = new Intent(MyCollectionActivity.this, ViewPictureActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("id", listData.get(position).getCid());
        // userid is read from shared preferences rather than from the mid field.
        intent.putExtra("userid", sharedPre.getValue("mid", ""));
        intent.putStringArrayListExtra("imageUrls", arrayList);
        intent.putIntegerArrayListExtra("followState", followList);
        intent.putExtra("flag", true);
        intent.putExtra("type", listData.get(position).getType());
        intent.putStringArrayListExtra("cidList", cidList);
        startActivity(intent);
    }

    private void showLoginOut(String msg) {
        // Builds a centered dialog with the server message. Confirming goes to the login route and
        // closes this activity; cancelling only dismisses the dialog.
        Dialog dialog = new Dialog(MyCollectionActivity.this, R.style.BottomDialogCenter);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView content = view1.findViewById(R.id.dialog_tips_content);
        final Button btn_ok = view1.findViewById(R.id.dialog_tips_positive);
        Button btn_cancel = view1.findViewById(R.id.dialog_tips_cancel);
        content.setText(msg);
        btn_ok.setText("重新登录");
        dialog.setContentView(view1);
        ViewGroup.LayoutParams params = view1.getLayoutParams();
        // The dialog width is the screen width in pixels minus what Dip2Px.dip2px(70) returns. On
        // a 1080-pixel screen where that call gives 210, the dialog is 870 pixels wide.
        params.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);
        view1.setLayoutParams(params);
        // Neither the back key nor a touch outside closes the dialog, so the user must pick one of
        // the two buttons.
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
                // finish removes this activity, so leaving the login screen does not return to
                // this list.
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
