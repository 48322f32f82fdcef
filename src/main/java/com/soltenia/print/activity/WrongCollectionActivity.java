/*
 * Lets the user pick a subject from a four-column grid and hand its id back to the calling screen,
 * and lets them create a new subject in a dialog. initView attaches the presenter and ties the
 * adapter to the shared list. initData requests both the subject list and the icon list. The
 * presenter answers through getTypeList, which replaces the list contents, and getTypeImg, which
 * fills the icons. The add dialog reads those icons, and after addType succeeds the subject list
 * is fetched again.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.WrongCollectionAdapter;
import com.soltenia.print.adapter.WrongDialogAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.bean.WrongTypeListData;
import com.soltenia.print.presenter.WrongQuestionPresenter;
import com.soltenia.print.util.RecycleGridDivider;
import com.soltenia.print.views.WrongQuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题收藏
 */

@Route(path = "/activity/WrongCollectionActivity")
public class WrongCollectionActivity extends BaseActivity<WrongQuestionPresenter> implements WrongQuestionView,
        OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.collection_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.collection_cancel)
    Button collectionCancel;
    @BindView(R.id.collection_submit)
    Button collectionSubmit;
    @BindView(R.id.titlebar_right_tv)
    TextView titlebarRightTv;

    /**
     * This list object is shared with the grid adapter, so its contents are changed in place and
     * the object is never reassigned.
     */
    List<WrongTypeListData> list;
    /**
     * Id of the tapped subject. It stays null until a grid item is tapped, and the submit button
     * checks for that.
     */
    private String typeId;
    WrongCollectionAdapter adapter;
    /**
     * Set when an icon is picked in the add dialog and reset each time the dialog opens, so a
     * choice made in an earlier dialog does not count.
     */
    boolean isClick;
    /**
     * Icon id sent as term_img_id when a new subject is added.
     */
    String imgId;
    String imgUrl;
    /**
     * Icons shown in the add dialog. It is filled once by getTypeImg and shared with each dialog
     * adapter.
     */
    List<TypeImgData> dialogList;

    @Override
    public void initView() {
        // The presenter must be attached before initData issues any request.
        mPresenter = new WrongQuestionPresenter();
        mPresenter.attachView(this);
        list = new ArrayList<>();
        dialogList = new ArrayList<>();
        titlebarTv.setText("收藏");
        titlebarRightTv.setText("新增科目");
        mRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new WrongCollectionAdapter(this, list, R.layout.item_wrong_collection);
        mRecycler.addItemDecoration(new RecycleGridDivider(20, getResources().getColor(R.color.white)));
        mRecycler.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void initData() {
        // Requests the first page of 30 items. The same map is passed to both the subject request
        // and the icon request.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("page", 1);
        map.put("pagesize", 30);
        mPresenter.getTypeList(map);
        mPresenter.getTypeImg(map);
    }

    @Override
    public void getTypeImg(List<TypeImgData> data) {
        // Appends rather than replaces, so each call adds to the icons already held.
        dialogList.addAll(data);
    }

    @Override
    public void getTypeList(List<WrongTypeListData> data) {
        // Clearing and refilling the same list keeps the adapter pointing at current data before
        // the full redraw.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void addTypeSuccess() {
        // Reloads only the first page of subjects so the new one appears. The icon list is not
        // requested again.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("page", 1);
        map.put("pagesize", 30);
        mPresenter.getTypeList(map);
    }

    @Override
    public void showError(String msg, int mErrorCode) {

    }

    private void showAddWrongType() {
        // Resets the icon choice each time so the submit check below starts fresh.
        isClick = false;
        final Dialog addDialog = new Dialog(this, R.style.BottomDialogCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wrong_add, null);
        RecyclerView dRecycler = (RecyclerView) view.findViewById(R.id.wrong_dialog_recycler);
        ImageView close = (ImageView) view.findViewById(R.id.wrong_dialog_close);
        final EditText mEdt = (EditText) view.findViewById(R.id.wrong_dialog_edt);
        Button submit = (Button) view.findViewById(R.id.wrong_dialog_submit);

        // This local adapter shadows the grid's adapter field and serves only the dialog.
        final WrongDialogAdapter adapter = new WrongDialogAdapter(this, dialogList, R.layout.item_wrong_dialog);
        dRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        dRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View v, int num, Object o) {
                isClick = true;
                // Records the tapped icon's id and URL. setPosition plus a full redraw moves the
                // highlight to that icon.
                imgId = dialogList.get(num).getId();
                imgUrl = dialogList.get(num).getImg();
                adapter.setPosition(num);
                adapter.notifyDataSetChanged();
            }
        });

        addDialog.setContentView(view);
        // Touching outside does not close the dialog, so the close icon or a valid submit is the
        // usual way out.
        addDialog.setCanceledOnTouchOutside(false);
        addDialog.getWindow().setGravity(Gravity.CENTER);
        addDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = mEdt.getText().toString().trim();
                // The name is checked first. With an empty name the user sees the name prompt even
                // if an icon was already chosen.
                if (TextUtils.isEmpty(tag)) {
                    showToast("请输入科目名称");
                    return;
                } else if (!isClick) {
                    showToast("请选择科目图标");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("name", tag);
                map.put("term_img_id", imgId);
                mPresenter.addType(map);
                // The dialog closes as soon as the request is sent, without waiting for
                // addTypeSuccess.
                addDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialog.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable mE) {

    }

    @Override
    public void LoginOut(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_collection;
    }

    @Override
    public void onClick(View v, int position, Object o) {
        // Stores the subject id for the submit button and tells the adapter which cell is
        // selected.
        typeId = list.get(position).getId();
        adapter.setmPosition(position);

    }

    @OnClick(R.id.titlebar_tv)
    public void onTitlebarTvClicked() {
        finish();
    }

    @OnClick(R.id.collection_cancel)
    public void onCollectionCancelClicked() {
        finish();
    }

    @OnClick(R.id.collection_submit)
    public void onCollectionSubmitClicked() {
        // TextUtils.isEmpty is true for null, so submitting before any tap shows the prompt.
        if (TextUtils.isEmpty(typeId)) {
            showToast("请选择分类");

        } else {
            Intent intent = new Intent();
            intent.putExtra("typeId", typeId);
            // The caller receives result code 102 with the chosen id under the extra "typeId".
            setResult(102, intent);
            finish();
        }
    }

    @OnClick(R.id.titlebar_right_tv)
    public void onViewClicked() {
        showAddWrongType();

    }
}
