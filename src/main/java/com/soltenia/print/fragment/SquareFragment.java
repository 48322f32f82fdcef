/*
 * Shows a paged feed of posts, ten at a time, with pull-to-refresh and load-more. A signed-in user
 * can open a post, follow or unfollow its author, open the author's posts, or delete one of their
 * own posts. Requests go through SquarePresenter, and replies return via setListData, the follow
 * callbacks, delSuccess or the error methods, which use the shared page counter to replace, append
 * or roll back. EventBus events registered in initView refresh the feed, update a comment count or
 * remove a post; the last two act on mPosition. Every tap action first checks the stored login
 * flag and sends signed-out users to the login screen.
 */
package com.soltenia.print.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SquareAdapter;
import com.soltenia.print.base.BaseFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.event.DelCircle;
import com.soltenia.print.event.SquareData;
import com.soltenia.print.presenter.SquarePresenter;
import com.soltenia.print.util.MLog;
import com.soltenia.print.views.SquareView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SquareFragment extends BaseFragment<SquarePresenter> implements SquareView, OnRefreshListener, OnLoadMoreListener, OnItemClickListener.OnClickWithPositionListener, CancelAdapt {

    @BindView(R.id.rv_square)
    RecyclerView recyclerView;
    @BindView(R.id.square_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.error_layout)
    LinearLayout layout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyTextView;

    private SquareAdapter adapter;
    private List<SquareListData> listData;

    private int page = 1;
    /**
     * Index of the post last opened from the list. It is set only when the item layout is tapped,
     * and it is read by the comment-count and delete events.
     */
    private int mPosition;

    @OnClick(R.id.releseImg)
    public void OnCLickView() {
        if (!sharedPre.getValue("login", false)) {
            ARouter.getInstance().build("/activity/LoginActivity")
                    .navigation();
        } else {
            ARouter.getInstance().build("/activity/ReleaseActivity")
                    .navigation();
        }
    }

    /**
     * Any SquareListData event reloads from page 1, because autoRefresh ends in onRefresh through
     * the listener set in initData.
     */
    @Subscribe
    public void refreshData(SquareListData data) {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Updates the comment count of the post at mPosition and redraws only that row.
     */
    @Subscribe
    public void refreshCount(SquareData data) {
        listData.get(mPosition).setComments(data.getCount());
        adapter.notifyItemChanged(mPosition);
    }

    /**
     * Removes the post at mPosition; the full notify redraws every row, covering the shift of all
     * later rows by one.
     */
    @Subscribe
    public void DelCircle(DelCircle delCircle) {
        listData.remove(mPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mPresenter = new SquarePresenter();
        mPresenter.attachView(this);
        listData = new ArrayList<>();
    }

    @Override
    protected void initData() {
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.autoLoadMore();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SquareAdapter(getActivity(), listData, R.layout.item_square_layout);
        // With the change duration at 0, notifyItemChanged shows follow and comment updates at
        // once, without the default cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        adapter.setMid(mid);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * For a later page, page is stepped back first so the next load-more repeats the failed page;
     * for example, a failure on page 4 leaves page at 3. The error layout with the throwable's
     * message appears even over posts already loaded.
     */
    @Override
    public void onError(Throwable e) {
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
        this.layout.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.drawable.error_net);
        emptyTextView.setText(e.getMessage());
    }

    /**
     * Handles the page the same way as onError. With no posts loaded, the empty layout shows a
     * fixed no-data text; otherwise the message is only toasted over the existing list.
     */
    @Override
    public void showError(String errorMsg, int errorCode) {
        MLog.i("showError:" + errorMsg + errorCode);
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
        if (listData.size() == 0) {
            this.layout.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.error_data);
            emptyTextView.setText("暂无数据！");
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void startRefresh() {
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void endRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Page 1 replaces the posts and later pages append, so 10 loaded plus 7 gives 17. The empty
     * layout stays visible only while the list is empty.
     */
    @Override
    public void setListData(List<SquareListData> data) {
        if (page == 1) {
            this.listData.clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        this.listData.addAll(data);
        adapter.notifyDataSetChanged();
        if (listData.size() == 0) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Follow state belongs to the author, so every post with the same userid is marked 1. For
     * example, posts 0, 2 and 5 by one user all change when post 2 is followed, though only the
     * tapped row is notified.
     */
    @Override
    public void followSuccess(int postSition) {
        String userid = listData.get(postSition).getUserid();
        for (int i = 0; i < listData.size(); i++) {
            if (userid.equals(listData.get(i).getUserid())) {
                listData.get(i).setFollow_state(1);
            }
        }
        adapter.notifyItemChanged(postSition);
    }

    /**
     * Mirrors followSuccess, setting state 0 on every post by the tapped post's author.
     */
    @Override
    public void unFollowSuccess(int postSition) {
        String userid = listData.get(postSition).getUserid();
        for (int i = 0; i < listData.size(); i++) {
            if (userid.equals(listData.get(i).getUserid())) {
                listData.get(i).setFollow_state(0);
            }
        }
        adapter.notifyItemChanged(postSition);
    }

    /**
     * Removes the post at the position the presenter passes back, which is the one handed to
     * delCircle from the dialog.
     */
    @Override
    public void delSuccess(int postSition) {
        listData.remove(postSition);
        adapter.notifyDataSetChanged();
    }

    /**
     * Each request carries a page size of 10 and the inherited mid and token; resetting page to 1
     * makes setListData replace the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);
        map.put("page", page);
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getSquareLists(map);
    }

    /**
     * The page is raised before the request, and the error handlers lower it if the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("pagesize", 10);
        map.put("page", page);
        map.put("mid", mid);
        map.put("token", token);
        mPresenter.getSquareLists(map);
    }

    /**
     * Returns early for signed-out users, so none of the actions below run without login; the
     * tapped child's id then picks the action.
     */
    @Override
    public void onClick(View view, int position, Object o) {
        if (!sharedPre.getValue("login", false)) {
            ARouter.getInstance().build("/activity/LoginActivity")
                    .navigation();
            return;
        }
        int id = view.getId();
        if (id == R.id.square_item_layout) {
            mPosition = position;
            ARouter.getInstance().build("/activity/SquareInfoActivity")
                    .withSerializable("bean", listData.get(position))
                    .navigation();
        } else if (id == R.id.square_item_gz) {
            // The same button deletes the user's own posts and toggles follow on other users'
            // posts: it follows when the state is 0 and unfollows otherwise.
            if (mid.equals(listData.get(position).getUserid())) {
                showBottomDelDialog(position);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("yid", listData.get(position).getUserid());
                if (listData.get(position).getFollow_state() == 0) {
                    mPresenter.followFriends(map, position);
                } else {
                    mPresenter.unFollowFriends(map, position);
                }
            }
        } else if (id == R.id.square_item_circle) {
            ARouter.getInstance().build("/activity/MyDynamicsActivity")
                    .withString("mId", listData.get(position).getUserid())
                    .withString("mName", listData.get(position).getUser_data().getName())
                    .navigation();
        }
    }

    /**
     * Builds a bottom sheet for deleting the post at the given position. Confirming dismisses it
     * and sends the post id as cid with mid and token, while cancel or a touch outside only
     * dismisses it.
     */
    private void showBottomDelDialog(final int position) {
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_circle_del, null);
        TextView circleView = contentView.findViewById(R.id.dialog_circle_view);
        TextView localView = contentView.findViewById(R.id.dialog_circle_cancel);

        //将布局设置给Dialog
        bottomDialog.setContentView(contentView);
        // The inflated view has no layout params until setContentView attaches it, so this read
        // must come after that call; the width is then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        circleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("cid", listData.get(position).getId());
                mPresenter.delCircle(map, position);
            }
        });
        localView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

}
