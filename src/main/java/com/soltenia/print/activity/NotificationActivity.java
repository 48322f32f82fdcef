/*
 * Shows the notification screen: three category entries with unread badges and a list of
 * conversation items, fed by NotificationPresenter through the NotificationView callbacks getCount
 * and getNotifyData. initView attaches the presenter and requests the badge counts, and initData
 * requests the first page of the list. onRestart requests the counts again, so badges are
 * re-queried after returning from another screen. Tapping a category opens NotifyInfoActivity with
 * a type of 0, 1 or 2, and tapping a list item opens the private letter screen. Leaving through
 * the title bar or the back key posts a MessageEvent on the default EventBus before finishing.
 */
package com.soltenia.print.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.NotificationAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.NotificationData;
import com.soltenia.print.bean.NotifyCount;
import com.soltenia.print.event.MessageEvent;
import com.soltenia.print.presenter.NotificationPresenter;
import com.soltenia.print.views.NotificationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知消息
 */

@Route(path = "/activity/NotificationActivity")
public class NotificationActivity extends BaseActivity<NotificationPresenter> implements OnRefreshListener, OnLoadMoreListener,
        NotificationView, OnItemClickListener.OnClickWithPositionListener {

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
     * Backing list shared with the adapter. It is created once in initView and only appended to or
     * edited in place, so the adapter keeps seeing the same instance.
     */
    List<NotificationData> dataList;
    NotificationAdapter adapter;
    @BindView(R.id.notify_comment_view)
    TextView notifyCommentView;
    @BindView(R.id.count_commnt)
    TextView countCommnt;
    @BindView(R.id.notify_zan_view)
    TextView notifyZanView;
    @BindView(R.id.count_zan)
    TextView countZan;
    @BindView(R.id.notify_system_view)
    TextView notifySystemView;
    @BindView(R.id.notify_system_count)
    TextView notifySystemCount;

    @Override
    public void initView() {
        // The presenter is created here rather than in initData, and initData calls mPresenter, so
        // initView must run first.
        mPresenter = new NotificationPresenter();
        mPresenter.attachView(this);
        titleView.setText("通知消息");
        dataList = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, dataList, R.layout.item_letter_notify);
        recyclerView.setAdapter(adapter);
        adapter.setUid(mid);
        adapter.setPositionListener(this);

        Map<String, Object> wordMap = new HashMap<>();
        wordMap.put("token", token);
        wordMap.put("mid", mid);
        mPresenter.getNotifyCount(wordMap);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-queries the badge counts whenever the activity comes back from being stopped, for
        // example after returning from NotifyInfoActivity.
        Map<String, Object> wordMap = new HashMap<>();
        wordMap.put("token", token);
        wordMap.put("mid", mid);
        mPresenter.getNotifyCount(wordMap);
    }

    @Override
    public void initData() {
        // Always asks for page 1 with 10 items; no other page is requested from this class, and
        // each reply goes to getNotifyData.
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("page", 1);
        map.put("pagesize", 10);
        map.put("uid", mid);
        mPresenter.getNotifyList(map);
    }

    /**
     * Each category view passes its own type: notify_comment_view 0, notify_zan_view 1,
     * notify_system_view 2. NotifyInfoActivity adds 1 before sending the type to the server.
     */
    @OnClick({R.id.titlebar_tv, R.id.notify_comment_view, R.id.notify_zan_view, R.id.notify_system_view})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                // Posts an empty MessageEvent so subscribers on the default bus are notified
                // before this activity finishes.
                EventBus.getDefault().post(new MessageEvent());
                finish();
                break;
            case R.id.notify_comment_view:
                ARouter.getInstance().build("/activity/NotifyInfoActivity").withInt("type", 0).navigation();
                break;
            case R.id.notify_zan_view:
                ARouter.getInstance().build("/activity/NotifyInfoActivity").withInt("type", 1).navigation();
                break;
            case R.id.notify_system_view:
                ARouter.getInstance().build("/activity/NotifyInfoActivity").withInt("type", 2).navigation();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure the error layout is shown with the empty-list text, and the list contents are
        // left as they were.
        errorLayout.setVisibility(View.VISIBLE);
        emptyText.setText("暂无通知");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the pull-to-refresh animation at once without making a request, so the list is not
        // reloaded. onLoadMore likewise stops its indicator without asking for another page.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getNotifyData(List<NotificationData> notificationData) {
        // Appends to whatever dataList already holds; nothing in this class clears it.
        dataList.addAll(notificationData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCount(NotifyCount notifyCount) {
        // Each count is a string compared with "0". A zero hides the badge with INVISIBLE, which
        // keeps its layout space, and any other value, for example "3", is shown as it is. The
        // strings must be non-null, because equals is called on them.
        if (notifyCount.getComment_count().equals("0")) {
            countCommnt.setVisibility(View.INVISIBLE);
        } else {
            countCommnt.setVisibility(View.VISIBLE);
            countCommnt.setText(notifyCount.getComment_count());
        }
        if (notifyCount.getFabulous_count().equals("0")) {
            countZan.setVisibility(View.INVISIBLE);
        } else {
            countZan.setVisibility(View.VISIBLE);
            countZan.setText(notifyCount.getFabulous_count());
        }
        if (notifyCount.getSystem_count().equals("0")) {
            notifySystemCount.setVisibility(View.INVISIBLE);
        } else {
            notifySystemCount.setVisibility(View.VISIBLE);
            notifySystemCount.setText(notifyCount.getSystem_count());
        }
    }

    @Override
    public void onClick(View v, int position, Object data) {
        // The other party is chosen by comparing mid with the item's uid. With mid "5", uid "5"
        // and yid "9", the letter screen gets yid "9" and the yuser name. If the uid is "9"
        // instead, it gets "9" and the uuser name.
        ARouter.getInstance().build("/activity/PrivateLetterActivity").withString("name", mid.equals(dataList.get(position).getUid()) ? dataList.get(position).getYuser().getName() : dataList.get(position).getUuser().getName())
                .withString("yid", mid.equals(dataList.get(position).getUid()) ? dataList.get(position).getYid() : dataList.get(position).getUid())
                .withInt("all_follow_state", dataList.get(position).getAll_follow_state()).navigation();
        // Marks the item read locally and redraws only that row.
        dataList.get(position).setUnread_count("0");
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by posting MessageEvent and calling finish. super.onKeyDown still runs
        // and its result is returned, so the default back handling also sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
