/*
 * Shows the wrong questions of one subject (typeId) as a paged list. Pull-to-refresh and load-more
 * fetch 15 items per page. A manage mode lets items be checked and deleted. onRefresh and
 * onLoadMore set page and isLoad before each request. The presenter's getListData callback then
 * replaces or appends items based on isLoad, and loadFailed rolls back the page. Outside manage
 * mode a tap opens PhotoSearchActivity for that question. A successful delete triggers a fresh
 * refresh.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.WrongListAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.WrongListData;
import com.soltenia.print.presenter.WrongListPresenter;
import com.soltenia.print.views.WrongListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题列表
 */

@Route(path = "/activity/WrongListActivity")
public class WrongListActivity extends BaseActivity<WrongListPresenter> implements OnRefreshListener,
        OnLoadMoreListener, CompoundButton.OnCheckedChangeListener, WrongListView, OnItemClickListener
        .OnClickWithPositionListener {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.wrong_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.titlebar_right_tv)
    TextView rightView;
    @BindView(R.id.wrong_list_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    LinearLayout linearLayout;
    @BindView(R.id.wrong_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.wrong_type_checkbox)
    CheckBox checkBox;

    @Autowired
    String title;
    @Autowired
    String typeId;
    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private List<WrongListData> listData;
    private WrongListAdapter adapter;
    /**
     * True when the last request was a load-more. It decides between appending and replacing, and
     * which refresh indicator to finish.
     */
    private boolean isLoad;
    /**
     * True means browse mode, where a tap opens the question. False means manage mode, where a tap
     * toggles its check.
     */
    private boolean isEdt = true;
    /**
     * Reused buffer of checked question ids for the delete request.
     */
    private List<String> qId;

    @Override
    public void initView() {
        // Injection must come before the title is shown, since it fills title and typeId from the
        // intent.
        ARouter.getInstance().inject(this);
        mPresenter = new WrongListPresenter();
        mPresenter.attachView(this);
        listData = new ArrayList<>();
        qId = new ArrayList<>();
        titleView.setText(title);
        rightView.setTextSize(16);
        rightView.setText("管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        adapter = new WrongListAdapter(this, listData, R.layout.item_wrong_list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

    }

    @Override
    public void onError(Throwable mE) {
        loadFailed();
    }

    @Override
    public void showError(String msg, int mErrorCode) {
        loadFailed();
    }

    private void loadFailed() {
        // The error layout appears only when nothing is loaded. Items already shown stay visible
        // after a failed load-more.
        if (listData.size() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        // Example: a load-more for page 3 fails, page drops back to 2, and the next pull asks for
        // page 3 again.
        if (isLoad) {
            page--;
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoad = false;
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("term_id", typeId);
        map.put("page", page);
        // typeId is sent as term_id, with 15 items per page.
        map.put("pagesize", 15);
        mPresenter.getListData(map);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoad = true;
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("term_id", typeId);
        map.put("page", page);
        map.put("pagesize", 15);
        mPresenter.getListData(map);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox sets every loaded item to the same state. Items loaded later keep their own
        // flag.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setCheck(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v, int position, Object o) {
        // In browse mode the question's image path and id are passed on, with isCollection set to
        // true.
        if (isEdt) {
            startActivity(new Intent(this, PhotoSearchActivity.class)
                    .putExtra("path", listData.get(position).getImage())
                    .putExtra("qId", listData.get(position).getId()).putExtra("isCollection", true));
        } else {
            // In manage mode a tap flips the item's check flag, and only that row is redrawn.
            if (listData.get(position).isCheck()) {
                listData.get(position).setCheck(false);

            } else {
                listData.get(position).setCheck(true);
            }
            adapter.notifyItemChanged(position);
        }

    }

    @Override
    public void getListData(List<WrongListData> data) {
        // Any successful response hides the error layout, even one with an empty list.
        linearLayout.setVisibility(View.GONE);
        if (isLoad) {
            smartRefreshLayout.finishLoadMore();
        } else {
            // A refresh clears the old items before adding. A load-more keeps them and appends.
            listData.clear();
            smartRefreshLayout.finishRefresh();
        }
        listData.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void deleteSuccess() {
        // After a delete the list reloads from page 1, so removed items disappear.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_list;
    }

    @OnClick({R.id.titlebar_tv, R.id.titlebar_right_tv, R.id.wrong_type_delete})
    public void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                // The adapter receives the value before it is flipped. Example: in browse mode
                // isEdt is true, so setEdt(true) is passed as the screen enters manage mode.
                adapter.setEdt(isEdt);
                if (isEdt) {
                    rightView.setText("取消");
                    isEdt = false;
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    rightView.setText("编辑");
                    isEdt = true;
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.wrong_type_delete:
                // Collects the ids of checked items. If none are checked, an empty q_ids list is
                // still sent.
                qId.clear();
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).isCheck()) {
                        qId.add(listData.get(i).getId());
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("q_ids", qId);
                mPresenter.deleteWrongList(map);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
