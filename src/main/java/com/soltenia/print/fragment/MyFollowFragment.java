/*
 * Lists either the users followed by the current user (typeId 0) or their followers (typeId 1), 15
 * per page, through MyGoodFriendPresenter, with pull-to-refresh and load-more. Requests carry the
 * inherited mid and token, and replies come back in GetFollowData or showError, which replace or
 * append according to page. Row taps follow back, unfollow after a confirm dialog, open a private
 * message when the follow is mutual, or open the user's dynamics page. followSuccess and
 * unFollowSuccess then patch the affected row.
 */
package com.soltenia.print.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.MyFollowAdapter;
import com.soltenia.print.base.BaseFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.bean.MyFollowData;
import com.soltenia.print.presenter.MyGoodFriendPresenter;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.views.MyGoodFriendView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注／粉丝，界面
 */
public class MyFollowFragment extends BaseFragment<MyGoodFriendPresenter> implements MyGoodFriendView, OnRefreshListener, OnLoadMoreListener, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;//数据展示的recyclerView
    private int page = 1;
    private MyFollowAdapter myFollowAdapter;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    //错误布局
    LinearLayout linearLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyTextView;
    private List<MyFollowData> dataList;
    private int typeId;//0：关注，1：粉丝



    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        // Must be read before initData, which passes typeId to the adapter and the requests.
        typeId = getArguments().getInt("typeId");//获取状态0、1进行对应列表加载。
        dataList = new ArrayList<>();
        //设置 上拉 下拉 监听
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is created and attached here, before the first getData call below uses it.
        mPresenter = new MyGoodFriendPresenter();
        mPresenter.attachView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myFollowAdapter = new MyFollowAdapter(getActivity(), dataList, R.layout.item_good_friend);
        mRecyclerView.setAdapter(myFollowAdapter);
        // The adapter gets the tab value so its rows can match the list type.
        myFollowAdapter.setType(typeId);
        myFollowAdapter.setOnClickWithPositionListener(this);
        getData();//进行数据访问请求
    }

    /**
     * 数据请求
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", mid);
        params.put("token", token);
        params.put("type", typeId + 1);//1：关注、2：粉丝
        params.put("page", page);
        // Page size is sent as the string "15", while page is sent as an int.
        params.put("pagesize", "15");
        mPresenter.getMyFollowData(params);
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

    @Override
    public void showError(String s, int errorCode) {
        // Without a page check, list size decides the branch. An empty list is treated as a failed
        // first load, so it shows the empty text for the current tab. Otherwise the refresh and
        // load-more indicators are closed.
        if (dataList.size() == 0) {
            // The empty text depends on the tab: no followed users on tab 0, no followers on tab
            // 1.
            smartRefreshLayout.finishRefresh();
            linearLayout.setVisibility(View.VISIBLE);
            if (typeId == 0) {
                emptyTextView.setText("暂无关注的人哦~");
            } else {

                emptyTextView.setText("暂无粉丝关注哦~");
            }
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // A failed load-more gives back its page, so the next one asks for it again.
            if (page > 1) {
                page--;
            }
            // Rows already listed stay visible, so the error layout is hidden.
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getFriendData(List<GoodFriendData> data) {

    }

    /**
     * Marks the row as followed; since follow_state 1 also enables the private-message branch in
     * onClick, messaging opens once this row is followed back.
     */
    @Override
    public void followSuccess(int position) {
        /**
         * 关注成功后，对应数据进行修改
         */
        dataList.get(position).setFollow_state(1);
        myFollowAdapter.notifyItemChanged(position);//提醒指定位置数据修改
    }

    /**
     * The row at the position passed through the presenter is dropped, and the whole list is
     * redrawn because every later row shifts by one.
     */
    @Override
    public void unFollowSuccess(int position) {
        /**
         * 去除好友关系后，对应数据删除
         */
        dataList.remove(position);
        myFollowAdapter.notifyDataSetChanged();//提醒数据修改
    }

    @Override
    public void GetFollowData(List<MyFollowData> data) {
        // Page 1 replaces the list and later pages append. An empty merged list shows the tab's
        // empty text in the error layout.
        if (page == 1) {
            dataList.clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        this.dataList.addAll(data);
        myFollowAdapter.notifyDataSetChanged();
        if (this.dataList.size() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
            if (typeId == 0) {
                emptyTextView.setText("暂无关注的人哦~");
            } else {
                emptyTextView.setText("暂无粉丝关注哦~");
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // With page back at 1, GetFollowData clears the list before adding the reply.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Raised before the request; showError lowers it again when this page fails and rows are
        // already listed.
        page++;
        getData();
    }

    //item里面对应控件被点击后的触发事件。
    @Override
    public void onClick(View view, final int position, Object o) {
        switch (view.getId()) {
            case R.id.follow_view:
            /**
             * 关注／取消关注
             */
                final Map<String, Object> maps = new HashMap<>();
                maps.put("mid", mid);
                maps.put("token", token);
                // The other user's id is read from yid on the follow tab and from mid on the fans
                // tab; the message and avatar cases pick it the same way.
                maps.put("yid", typeId == 0 ? dataList.get(position).getYid() : dataList.get(position).getMid());
                // On the follow tab a tap always means unfollow and needs confirmation. On the
                // fans tab it follows back only when follow_state is 0, so a tap on an already
                // followed fan does nothing.
                if (typeId == 0) {
                    //取消关注需要二次确认
                    new MaterialDialog.Builder(getActivity())
                            .title("温馨提示")
                            .content("确定狠心取消关注该好友吗？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mPresenter.unFollowFriends(maps, position);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (dataList.get(position).getFollow_state() == 0) {
                        mPresenter.followFriends(maps, position);
                    }
                }
                break;
            case R.id.friend_private_latter:
            /**
             * 私信，查看是否 相互关注、未相互关注。
             */
                if (dataList.get(position).getFollow_state() == 1) {
                    ARouter.getInstance().build("/activity/PrivateLetterActivity")
                            .withString("name", dataList.get(position).getUser_data().getName())
                            .withInt("all_follow_state", 1)
                            .withString("yid", typeId == 0 ? dataList.get(position).getYid() : dataList.get(position).getMid())
                            .navigation();
                } else {
                    ProgressDialog.getInstance().showTips(getActivity(), "相互关注才能发送私信哦~");
                }
                break;
            case R.id.friend_img:
                // Opens the tapped user's dynamics page, passing the id and name.
                ARouter.getInstance().build("/activity/MyDynamicsActivity")
                        .withString("mId", typeId == 0 ? dataList.get(position).getYid() : dataList.get(position).getMid())
                        .withString("mName", dataList.get(position).getUser_data().getName())
                        .navigation();
                break;
        }
    }
}
