/*
 * Shows one square post with its author, images, counts and comments, and lets the viewer follow
 * the author, add comments or replies, and delete their own comments. initView injects the intent
 * extras and then takes one of two paths. It either renders the passed bean at once or asks the
 * presenter for the post by cid, in which case getSquareInfo renders it later. Both paths request
 * the first comment page. The presenter then answers through getCommentData, addCommentDataSuccess
 * and delCommentSuccess, which keep the list, count, both labels and bean's comment string in
 * step. Leaving by the title bar or the back key posts a SquareData event only when count differs
 * from firstCount.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.soltenia.print.adapter.CommentAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.CommentListData;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.event.DelCircle;
import com.soltenia.print.event.SquareData;
import com.soltenia.print.presenter.SquareInfoPresenter;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.KeyboardUtils;
import com.soltenia.print.util.RecycleViewDivider;
import com.soltenia.print.views.SquareInfoView;
import com.soltenia.print.widgets.MultiImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The route path lets ARouter open this screen. The "bean" and "cid" extras reach the fields below
 * only through the inject call in initView.
 */
@Route(path = "/activity/SquareInfoActivity")
public class SquareInfoActivity extends BaseActivity<SquareInfoPresenter> implements SquareInfoView, OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    /**
     * This is the post on display. It is null until getSquareInfo runs when only cid was given,
     * and it is changed in place when the follow state or the comment count changes.
     */
    @Autowired(name = "bean")
    SquareListData bean;
    @BindView(R.id.square_info_time)
    TextView timeView;
    @BindView(R.id.square_info_content)
    TextView contentView;
    @BindView(R.id.square_info_multi)
    MultiImageView multiImageView;
    @BindView(R.id.square_info_recycler)
    RecyclerView commentRecycleView;
    @BindView(R.id.square_info_gz)
    TextView button;//关注
    @BindView(R.id.square_info_collection)
    TextView collectionView;//收藏
    @BindView(R.id.square_info_print)
    TextView printView;//印刷
    @BindView(R.id.square_comment_number)
    TextView commentView;//评论数量
    @BindView(R.id.null_comment_tv)
    TextView nullCommentView;
    @BindView(R.id.square_info_circle)
    CircleImageView squareInfoCircle;//头像
    @BindView(R.id.square_info_nikeName)
    TextView squareInfoNikeName;
    /**
     * getCommentData and delCommentSuccess change this list in place and then notify the adapter
     * that was handed this same list in initData.
     */
    List<CommentListData> listData;
    CommentAdapter commentAdapter;
    /**
     * This is read only when no bean was passed, to request the post from the presenter.
     */
    @Autowired
    String cid;
    @BindView(R.id.comment_number_tv)
    TextView numberTextView;
    /**
     * page stays 1 in this class. count is the comment total shown on screen, and firstCount is
     * that total when the post was loaded. So count unlike firstCount means comments were added
     * or deleted here.
     */
    private int page = 1;
    private int count;
    private int firstCount;
    private boolean isFour;

    @Override
    public int getLayoutId() {
        return R.layout.activity_square_info;
    }

    @Override
    public void initView() {
        // Injection must run before bean and cid are read below; without it both stay null and the
        // screen always takes the fetch-by-cid path.
        ARouter.getInstance().inject(this);
        // The presenter is attached here, before the first request is sent through it.
        mPresenter = new SquareInfoPresenter();
        mPresenter.attachView(this);
        titleView.setText("圈子详情");
        // With no bean passed, the post is fetched by cid and getSquareInfo renders it when the
        // presenter replies. The click handlers read bean, so until then they ignore every tap but
        // the back arrow.
        if (bean == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("mid", mid);
            map.put("cid", cid);
            map.put("token", token);
            mPresenter.circle_detail(map);
        } else {
            timeView.setText(bean.getDatetime());//时间
            // A post with empty text hides the content view. A null content value would throw
            // here.
            if (bean.getContent().isEmpty()) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(bean.getContent());//内容
            }
            collectionView.setText(bean.getCollection());//收藏数量
            printView.setText(bean.getCollple());
            commentView.setText(bean.getComments());
            numberTextView.setText("评论 " + bean.getComments());
            squareInfoNikeName.setText(bean.getUser_data().getName());
            GlideUtils.loaadBigImage(bean.getUser_data().getHeadimg(), squareInfoCircle);
            // This requests the first page of comments for this post, 10 per page.
            Map<String, Object> map = new HashMap<>();
            map.put("qid", bean.getId());
            map.put("page", page);
            map.put("pagesize", 10);
            mPresenter.getCommentList(map);
            // The comment count arrives as a string and is parsed here, so "3" gives 3. A
            // non-numeric string throws NumberFormatException.
            count = Integer.valueOf(bean.getComments());
            firstCount = count;
            // The follow button appears only on posts by other users. On the viewer's own post it
            // is INVISIBLE, which keeps its layout space.
            if (!mid.equals(bean.getUserid())) {//关注
                button.setVisibility(View.VISIBLE);
                if (bean.getFollow_state() == 1) {
                    button.setBackgroundResource(R.drawable.round_btn_unbac);
                    button.setTextColor(0xff333333);
                    button.setText("已关注");
                } else {
                    button.setBackgroundResource(R.drawable.round_btn_bac);
                    button.setText("关注");
                    button.setTextColor(0xffffffff);
                }
            } else {
                button.setVisibility(View.INVISIBLE);
            }
            multiImageView.setList(bean.getPic());
            // Tapping an image opens ViewPictureActivity with the tapped position, the post and
            // author ids, every image URL and the per-image follow states.
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(SquareInfoActivity.this, ViewPictureActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("userid",bean.getUserid());
                    intent.putStringArrayListExtra("imageUrls", bean.getPic());
                    intent.putIntegerArrayListExtra("followState",bean.getSingle_follow_state());
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void initData() {
        // This keeps the comment list from taking part in nested scrolling with its parent.
        commentRecycleView.setNestedScrollingEnabled(false);
        commentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, listData, R.layout.item_comment_layout);
        commentRecycleView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.lineColor)));
        commentRecycleView.setAdapter(commentAdapter);
        // Taps on items inside a comment's nested list only show a toast.
        commentAdapter.setSecondOnItemClick(new CommentAdapter.SecondOnItemClick() {
            @Override
            public void setSecondClick(int parentPosotion, int position, View view) {
                showToast("我是嵌套RecycleView点击item");
            }
        });
        // Taps on comment rows are routed to onClick(View, int, Object) below.
        commentAdapter.setListener(this);
    }

    @OnClick({R.id.square_info_gz, R.id.titlebar_tv, R.id.square_comment_number, R.id.square_comment_layout})
    public void OnClickView(View view) {
        // Before a fetched post arrives, bean is null and every branch except the title bar would
        // dereference it, so those taps are dropped.
        if (bean == null && view.getId() != R.id.titlebar_tv) {
            return;
        }
        switch (view.getId()) {
            // Both the comment layout and the count label open a top-level comment dialog.
            // parentid is 0 and the reply target is the post's author.
            case R.id.square_comment_layout:
                showBottomDialog(0, null, bean.getUserid());
                break;
            case R.id.square_comment_number:
                showBottomDialog(0, null, bean.getUserid());
                break;
            case R.id.titlebar_tv:
                // Posts the new total only when it changed. For example, a start of 3 with 2 added
                // posts "5", and a start of 3 with 1 deleted posts "2".
                if (firstCount != count) {
                    SquareData data = new SquareData();
                    data.setCount(count + "");
                    EventBus.getDefault().post(data);
                }
                finish();
                break;
            case R.id.square_info_gz:
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("yid", bean.getUserid());// 被关注人的id
                // The button style and bean's follow state are swapped before the server replies,
                // so the next tap sends the opposite request.
                if (bean.getFollow_state() == 1) {
                    mPresenter.unFollowFriends(map);
                    bean.setFollow_state(0);
                    button.setBackgroundResource(R.drawable.round_btn_bac);
                    button.setText("关注");
                    button.setTextColor(0xffffffff);
                } else {
                    mPresenter.followFriends(map);
                    bean.setFollow_state(1);
                    button.setBackgroundResource(R.drawable.round_btn_unbac);
                    button.setTextColor(0xff333333);
                    button.setText("已关注");
                }
                break;

        }
    }

    /**
     * bottom 弹框
     */
    private void showBottomDialog(int parentid, String name, String to_uid) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomEditDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_comment, null);
        EditText editText = contentView.findViewById(R.id.dialog_comment_edt);
        if (parentid != 0) {
            editText.setHint("@" + name);
        }
        TextView del = contentView.findViewById(R.id.dialog_del);
        TextView ok = contentView.findViewById(R.id.dialog_ok);
        bottomDialog.setContentView(contentView);
        // The view was inflated with no parent, so its layout params exist only after it is set as
        // the dialog content. Reading them earlier would give null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hands off to getDialogInfo, which leaves the dialog open when the text
                // is empty.
                getDialogInfo(editText, to_uid, parentid, bottomDialog);
            }
        });
        bottomDialog.show();
        // The keyboard is requested after show() so that the field is already in a visible window.
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * 获取评论输入的内容
     */
    private void getDialogInfo(EditText editText, String uid, int parentid, Dialog bottomDialog) {
        String chat = editText.getText().toString();
        if (TextUtils.isEmpty(chat)) {
            showToast("请输入内容");
            return;
        }
        Map map = new HashMap();
        map.put("qid", bean.getId());
        map.put("uid", mid);
        map.put("token", token);
        map.put("to_uid", uid);
        map.put("full_name", sharedPre.getValue("name", ""));
        map.put("content", chat);
        map.put("parentid", parentid);
        mPresenter.addCommentList(map);
        bottomDialog.dismiss();
    }

    /**
     * Formats the current time as year-month-day and 24-hour time to the second.
     */
    private String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onError(Throwable throwable) {
        showToast(throwable.getMessage());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {
        showToast(msg);
    }

    @Override
    public void getCommentData(List<CommentListData> data) {
        listData.clear();
        listData.addAll(data);
        commentAdapter.notifyDataSetChanged();
        if (listData.size() == 0) {
            nullCommentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addCommentDataSuccess() {
        ++count;
        numberTextView.setText("评论 " + count);
        commentView.setText(count + "");
        bean.setComments(count + "");
        nullCommentView.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("qid", bean.getId());
        mPresenter.getCommentList(map);
    }

    @Override
    public void addCommentDataFali() {
        showToast("评论提交失败");
    }

    @Override
    public void delCommentSuccess(int position) {
        listData.remove(position);
        commentAdapter.notifyDataSetChanged();
        --count;
        numberTextView.setText("评论 " + count);
        commentView.setText(count + "");
        bean.setComments(count + "");
    }

    @Override
    public void delCircleSuccess() {
        EventBus.getDefault().post(new DelCircle());
        finish();
    }

    @Override
    public void getSquareInfo(SquareListData data) {
        bean = data;
        timeView.setText(bean.getDatetime());//时间
        if (bean.getContent().isEmpty()) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(bean.getContent());//内容
        }
        collectionView.setText(bean.getCollection());//收藏数量
        printView.setText(bean.getCollple());
        commentView.setText(bean.getComments());
        numberTextView.setText("评论 " + bean.getComments());
        squareInfoNikeName.setText(bean.getUser_data().getName());
        GlideUtils.loaadBigImage(bean.getUser_data().getHeadimg(), squareInfoCircle);
        Map<String, Object> map = new HashMap<>();
        map.put("qid", bean.getId());
        map.put("page", page);
        map.put("pagesize", 10);
        mPresenter.getCommentList(map);
        // The parsed total becomes both the live count and the baseline, so no SquareData event is
        // posted unless a later add or delete changes it.
        count = Integer.valueOf(bean.getComments());
        firstCount = count;
        if (!mid.equals(bean.getUserid())) {//关注
            button.setVisibility(View.VISIBLE);
            if (bean.getFollow_state() == 1) {
                button.setBackgroundResource(R.drawable.round_btn_unbac);
                button.setTextColor(0xff333333);
                button.setText("已关注");
            } else {
                button.setBackgroundResource(R.drawable.round_btn_bac);
                button.setText("关注");
                button.setTextColor(0xffffffff);
            }
        } else {
            button.setVisibility(View.INVISIBLE);
        }
        multiImageView.setList(bean.getPic());
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SquareInfoActivity.this, ViewPictureActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("id", bean.getId());
                intent.putExtra("userid",bean.getUserid());
                intent.putStringArrayListExtra("imageUrls", bean.getPic());
                intent.putIntegerArrayListExtra("followState",bean.getSingle_follow_state());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (firstCount != count) {
                SquareData data = new SquareData();
                data.setCount(count + "");
                EventBus.getDefault().post(data);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view, int position, Object o) {
        if (mid.equals(listData.get(position).getUid())) {
            showBottomDelDialog(listData.get(position).getId(), position, 1);
        } else {
            showBottomDialog(Integer.valueOf(listData.get(position).getId()), listData.get(position).getFull_name(), listData.get(position).getUid());
        }

    }

    /**
     * bottom 弹框
     */
    private void showBottomDelDialog(String comments_id, int position, int type) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_del, null);
        TextView del = contentView.findViewById(R.id.dialog_circle_view);
        TextView cancel = contentView.findViewById(R.id.dialog_circle_cancel);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so the result comes back only
                // through the presenter callbacks.
                bottomDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                if (type == 1) {
                    map.put("comments_id", comments_id);
                    mPresenter.comments_del(map, position);
                } else {
                    map.put("cid", bean.getId());
                    mPresenter.delCircle(map);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.show();
    }

}
