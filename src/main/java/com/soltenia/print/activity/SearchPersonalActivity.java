/*
 * Runs a live person search: every edit to the search box sends the current text to the presenter.
 * The presenter's callbacks refill the result list, show the empty/error layout, or change one
 * row's follow state. A tap on a row opens the person's dynamics page, follows or unfollows them
 * through the presenter, or opens a private-letter screen when both sides follow each other.
 * initView creates the list and attaches the presenter before initData gives the list to the
 * adapter and registers the text listener, so text events and clicks come after both.
 */
package com.soltenia.print.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SearchPersonalAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SearchPersonalData;
import com.soltenia.print.presenter.SearchPersonalPresenter;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.views.SearchPersonalView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/activity/SearchPersonalActivity")
public class SearchPersonalActivity extends BaseActivity<SearchPersonalPresenter> implements SearchPersonalView, TextWatcher, OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.search_finish)
    ImageView searchFinish;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;
    @BindView(R.id.search_del_img)
    ImageView delImg;
    @BindView(R.id.error_layout)
    LinearLayout linearLayout;
    private SearchPersonalAdapter adapter;
    private List<SearchPersonalData> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_personal;
    }

    @Override
    public void initView() {
        // The presenter is built and attached here, before initData registers the text listener
        // that calls it.
        mPresenter = new SearchPersonalPresenter();
        mPresenter.attachView(this);
        list = new ArrayList<>();
    }

    @Override
    public void initData() {
        searchEdt.addTextChangedListener(this);
        adapter = new SearchPersonalAdapter(this, list, R.layout.item_good_friend);
        searchRecycle.setLayoutManager(new LinearLayoutManager(this));
        searchRecycle.setAdapter(adapter);
        adapter.setOnClickWithPositionListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(
        String msg,
        int errorCode) {
        // The same error_layout also serves as the empty-result view in getResultData.
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick({R.id.search_finish, R.id.search_del_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_finish:    //退出
                finish();
                break;
            case R.id.search_del_img:   //删除
                // Clearing the text fires onTextChanged with an empty string, which hides this
                // button and still sends a search.
                searchEdt.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(
        CharSequence s,
        int start,
        int count,
        int after) {

    }

    @Override
    public void onTextChanged(
        CharSequence s,
        int start,
        int before,
        int count) {
        // The clear button is visible only while there is text.
        if (s.length() == 0) {
            delImg.setVisibility(View.GONE);
        } else {
            delImg.setVisibility(View.VISIBLE);
        }
        // A request goes out on every change, including an empty query; mid and token are
        // inherited fields.
        mPresenter.searchPersonal(mid, token, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void getResultData(List<SearchPersonalData> list) {
        // The list is cleared and refilled in place rather than replaced, so it stays the same
        // object that was passed to the adapter in initData.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty result shows error_layout; any non-empty result hides it again.
        if (this.list.size() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void followSuccess(int position) {
        // The position comes back unchanged from the followFriends call made in onClick; state 1
        // marks the row as followed, matching the 0 test there.
        list.get(position).setFollow_state(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void unFollowSuccess(int position) {
        list.get(position).setFollow_state(0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(
        View view,
        int position,
        Object obj) {
        switch (view.getId()) {
            case R.id.friend_img:   //头像
                // Opens the tapped person's dynamics page with their id and name.
                ARouter.getInstance()
                    .build("/activity/MyDynamicsActivity")
                    .withString("mId", list.get(position).getId())
                    .withString("mName", list.get(position).getName())
                    .navigation();
                break;
            case R.id.follow_view:  //关注
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("yid", list.get(position).getId());
                // A follow_state of 0 means not yet followed, so a tap follows; any other value
                // unfollows. The position travels with the request so the success callback can
                // update that row.
                if (list.get(position).getFollow_state() == 0) {
                    mPresenter.followFriends(map, position);
                } else {
                    mPresenter.unFollowFriends(map, position);
                }
                break;
            case R.id.friend_private_latter:   //私信
                // Only an all_follow_state of 1 allows messaging; otherwise a tip says mutual
                // following is needed.
                if (list.get(position).getAll_follow_state() == 1) {
                    ARouter.getInstance()
                        .build("/activity/PrivateLetterActivity")
                        .withString("name", list.get(position).getName())
                        .withString("yid", list.get(position).getId())
                        .withInt("all_follow_state", list.get(position).getAll_follow_state())
                        .navigation();
                } else {
                    ProgressDialog.getInstance().showTips(this,"相互关注才能发送私信哦~");
                }
                break;

            default:
                break;
        }

    }
}
