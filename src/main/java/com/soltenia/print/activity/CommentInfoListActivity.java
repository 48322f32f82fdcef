/*
 * Shows the replies under one comment and lets the user post a new reply. Route extras supply the
 * question id, the parent comment id and the parent comment's data. initView wires the adapter,
 * and initData asks the presenter for the reply list. The presenter then calls back into
 * getCommentInfoData, which refills the list and the reply count in the title. Tapping the comment
 * area or a reply opens a bottom input dialog whose post triggers addCommentDataSuccess, and that
 * reloads the list with the same request.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.CommentInfoAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.CommentInfoData;
import com.soltenia.print.bean.CommentPostData;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.presenter.CommentInfoPresenter;
import com.soltenia.print.util.KeyboardUtils;
import com.soltenia.print.util.RecycleViewDivider;
import com.soltenia.print.views.CommentInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this route path so ARouter can open it with qid, parentid and data extras.
 */
@Route(path = "/activity/CommentInfoListActivity")
public class CommentInfoListActivity extends BaseActivity<CommentInfoPresenter> implements CommentInfoView, OnClickItemListener {


    /**
     * Question id, sent with both the list request and every new reply.
     */
    @Autowired
    String qid;
    /**
     * Parent comment id for the thread; it is the default reply target when the comment area is
     * tapped.
     */
    @Autowired
    String parentid;
    /**
     * Parent comment's data; its nickname and user id address replies made from the comment area.
     */
    @Autowired(name = "data")
    CommentPostData data;
    @BindView(R.id.comment_info_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    private CommentInfoAdapter adapter;
    /**
     * Holds the rows the adapter shows; getCommentInfoData clears and refills this same instance
     * rather than replacing it.
     */
    private List<CommentInfoData> dataList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_info_list;
    }

    @Override
    public void initView() {
        // Must run first: it fills qid, parentid and data, and data is handed to the adapter a few
        // lines below.
        ARouter.getInstance().inject(this);
        mPresenter = new CommentInfoPresenter();
        mPresenter.attachView(this);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentInfoAdapter(dataList);
        adapter.setData(data);
        RecycleViewDivider divider = new RecycleViewDivider(this, 1, 2, getResources().getColor(R.color.lineColor));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this);
    }

    @Override
    public void initData() {
        // The request carries mid and token from the base class plus this thread's qid and
        // parentid.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("qid", qid);
        map.put("parentid", parentid);
        mPresenter.getCommentInfoList(map);
    }

    @OnClick({R.id.square_comment_layout, R.id.titlebar_tv})
    public void onClickeView(View view) {
        switch (view.getId()) {
            case R.id.square_comment_layout:
                // Replies to the parent comment itself; if the "data" extra was missing, data is
                // null and this line throws.
                showBottomDialog(parentid, data.getNikeName(), data.getUserId());
                break;
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Any flag other than 105 is ignored, so other errors show nothing.
     */
    @Override
    public void showError(String error, int flag) {
        //105是登录过期
        if (105 == flag) {
            showLoginOut(error);
        }
    }

    @Override
    public void addCommentDataSuccess() {
        // Repeats the initData request so the list, including the new reply, is reloaded after a
        // post succeeds.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("qid", qid);
        map.put("parentid", parentid);
        mPresenter.getCommentInfoList(map);
    }

    @Override
    public void addCommentDataFali() {

    }

    @Override
    public void getCommentInfoData(List<CommentInfoData> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        // The title shows the row count followed by the existing label, e.g. three replies give
        // "3条回复".
        titleView.setText(this.dataList.size()+"条回复");
    }

    @Override
    public void onClickItem(View v, int position) {
        // Replies to the tapped row, using its parentid, full name and uid; position indexes the
        // same dataList the adapter shows.
        showBottomDialog(dataList.get(position).getParentid(), dataList.get(position).getFull_name(), dataList.get(position).getUid());
    }

    /**
     * The parentid parameter shadows the field, and the post uses the parameter, so an item tap
     * can supply the row's own parentid.
     */
    private void showBottomDialog(final String parentid, String nikeName, final String toUid) {

        final Dialog bottomDialog = new Dialog(this, R.style.BottomEditDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_comment, null);
        final EditText editText = contentView.findViewById(R.id.dialog_comment_edt);
        // Plain string concatenation, so a null nickname shows as "@null".
        editText.setHint("@" + nikeName);
        TextView delView = contentView.findViewById(R.id.dialog_del);
        TextView okView = contentView.findViewById(R.id.dialog_ok);

        bottomDialog.setContentView(contentView);
        // Layout params exist only after setContentView has attached the view inflated without a
        // parent, so this order is needed.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();


        // Stretches the dialog to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;

        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Empty input only shows a toast and keeps the dialog open, so nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("qid", qid);
                // The sender is the current user's mid, and the reply is addressed to toUid.
                map.put("uid", mid);
                map.put("token", token);
                map.put("to_uid", toUid);
                // The sender's display name comes from shared preferences under "name", or an
                // empty string if it is not set.
                map.put("full_name", sharedPre.getValue("name", ""));
                map.put("content", content);
                map.put("parentid", parentid);
                // On success the presenter calls addCommentDataSuccess, which reloads the list;
                // the failure callback does nothing.
                mPresenter.addCommentList(map);
                bottomDialog.dismiss();
            }
        });


        bottomDialog.show();

        //确保一定弹出
        KeyboardUtils.showKeyboard(editText);
    }

    //登陆过期重新登陆
    private void showLoginOut(String tips) {

        // Cannot be dismissed by back or an outside touch, so the user must pick one of the two
        // buttons.
        final Dialog tipDialog = new Dialog(this, R.style.BottomDialogCenter);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);

        TextView tipContent = contentView.findViewById(R.id.dialog_tips_content);
        Button okTxt = contentView.findViewById(R.id.dialog_tips_positive);
        Button cancleTxt = contentView.findViewById(R.id.dialog_tips_cancel);

        tipContent.setText(tips);
        okTxt.setText("重新登录");

        tipDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();


        // Width is the screen width minus 70dp, converted to pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);

        contentView.setLayoutParams(layoutParams);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        tipDialog.getWindow().setGravity(Gravity.CENTER);
        tipDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipDialog.dismiss();

                // Opens the login screen and finishes this one, so the user does not come back to
                // an expired session.
                ARouter.getInstance()
                        .build("/activity/LoginActivity")
                        .navigation();
                finish();
            }
        });

        cancleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and the user stays on this screen.
                tipDialog.dismiss();

            }
        });


        tipDialog.show();

    }
}
