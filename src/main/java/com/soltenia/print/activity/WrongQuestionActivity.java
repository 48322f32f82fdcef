/*
 * Shows the user's mistake-book categories in a three-column grid loaded through
 * WrongQuestionPresenter, and receives the presenter's results through the WrongQuestionView
 * callbacks. The right title text toggles a selection mode in which tapping items checks them. A
 * select-all checkbox and a delete control then send the checked ids for deletion. Outside that
 * mode, tapping an item opens WrongListActivity for that category. An add tile opens a dialog that
 * posts a new category with a chosen icon. A ripple button leads to photo search once login,
 * device connection and camera permission are in place. After a successful add or delete, the list
 * is reloaded from the server.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.WrongDialogAdapter;
import com.soltenia.print.adapter.WrongQuestionAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.bean.WrongTypeListData;
import com.soltenia.print.camare.SearchPhoteActivity;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.customview.RippleImageView;
import com.soltenia.print.presenter.WrongQuestionPresenter;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.PermissionUtil;
import com.soltenia.print.util.RecycleGridDivider;
import com.soltenia.print.util.SharedPreUtils;
import com.soltenia.print.views.WrongQuestionView;
import com.printf.manager.BluetoothManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/activity/WrongQuestionActivity")
public class WrongQuestionActivity extends BaseActivity<WrongQuestionPresenter> implements OnClickItemListener,WrongQuestionView, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.wrong_recycler)
    RecyclerView recyclerView;
    /**
     * The categories the grid shows. The adapter holds this same object, so getTypeList refills it
     * in place instead of replacing it.
     */
    List<WrongTypeListData> list;
    /**
     * Icons offered in the add dialog, filled by getTypeImg.
     */
    List<TypeImgData> dialogList;
    WrongQuestionAdapter adapter;
    @BindView(R.id.rippleImageView)
    RippleImageView rippleImageView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.titlebar_right_tv)
    TextView rightView;
    @BindView(R.id.wrong_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.wrong_type_checkbox)
    CheckBox checkBox;
    /**
     * Whether an icon was picked in the add dialog that is currently open. showAddWrongType resets
     * it each time.
     */
    private  boolean isClick;
    /**
     * True means browsing, with the right text reading 编辑 and the bottom bar hidden. False means
     * selection mode, where item taps toggle checks.
     */
    boolean isEdt = true;
    /**
     * Id and image of the icon picked most recently in the add dialog. The submit button uses
     * them.
     */
    private String imgUrl,imgId;
    /**
     * The ids of the types checked for the current deleteType call.
     */
    private List<String> delId = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_question;
    }

    @Override
    public void initView() {
        // The presenter must be attached before the requests below, since its results come back
        // through this view's callbacks.
        mPresenter = new WrongQuestionPresenter();
        mPresenter.attachView(this);
        list = new ArrayList<>();
        dialogList = new ArrayList<>();
        // Both requests share this map and ask for page 1 with 30 entries per page.
        Map<String,Object> map = new HashMap<>();
        map.put("mid",mid);
        map.put("token",token);
        map.put("page",1);
        map.put("pagesize",30);
        mPresenter.getTypeList(map);
        mPresenter.getTypeImg(map);
        titleView.setText("错题本");
        rightView.setTextSize(15);
        rightView.setText("编辑");
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        rippleImageView.startWaveAnimation();
        // The adapter gets the list object itself, so later clear and addAll calls on list change
        // what it shows.
        adapter = new WrongQuestionAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleGridDivider(30,getResources().getColor(R.color.lineColor)));
        adapter.notifyDataSetChanged();
        adapter.setOnClickItemListener(this);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onRestart() {
        // Only the category list is reloaded when the activity restarts. The icon list stays as
        // initView loaded it.
        Map<String,Object> map = new HashMap<>();
        map.put("mid",mid);
        map.put("token",token);
        map.put("page",1);
        map.put("pagesize",30);
        mPresenter.getTypeList(map);
        rippleImageView.startWaveAnimation();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The wave animation is stopped before the views are torn down by super.onDestroy.
        rippleImageView.stopWaveAnimation();
        super.onDestroy();
    }

    @OnClick({R.id.titlebar_tv,R.id.titlebar_right_tv,R.id.wrong_type_delete,R.id.rippleImageView})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                // Editing, adding and scanning all require the stored login flag. Without it the
                // login screen opens and nothing else happens.
                if (!sharedPre.getValue("login",false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                // Each tap flips the mode and tells the adapter. For example, from browsing: isEdt
                // becomes false, the text becomes 取消 and the bottom bar appears.
                if (isEdt){
                    isEdt = false;
                    rightView.setText("取消");
                    bottomLayout.setVisibility(View.VISIBLE);
                }else {
                    isEdt = true;
                    rightView.setText("编辑");
                    bottomLayout.setVisibility(View.GONE);
                }
                adapter.setEdt(isEdt);
                break;
            case R.id.rippleImageView:
                if (!sharedPre.getValue("login",false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                // Three gates are checked in order: the Bluetooth manager must report a
                // connection, camera permission must be granted, and the stored isConnect flag
                // must be set. Only when all pass does photo search open. A failed permission
                // check does nothing further here.
                if(!BluetoothManager.getInstance(this).isConnect()){
                    showToast("请先连接设备");
                    //连接设备
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                }else if (PermissionUtil.checkCameraPermission(this)){
                    if (!SharedPreUtils.getInstance().getValue("isConnect",false)){
                        //连接设备
                        ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    }else {
                        startActivity(new Intent(this,SearchPhoteActivity.class));
                    }
                }
                break;
            case R.id.wrong_type_delete:
                deleteType();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the ids of every checked category and sends them in one request as the list under
     * term_id. For example, with three items of which the first and third are checked, delId holds
     * those two ids. With nothing checked, the request still goes out with an empty list.
     */
    private void deleteType(){
        // delId is reused across calls, so it is emptied before each collection.
        delId.clear();
        for (int i=0;i<list.size();i++){
            if (list.get(i).isCheck()){
                delId.add(list.get(i).getId());
            }
        }
        Map<String,Object> map = new HashMap<>();
        map.put("mid",mid);
        map.put("token",token);
        map.put("term_id",delId);
        mPresenter.deleateType(map);
    }


    @Override
    public void onClickItem(View view, int position) {
        // Item clicks come from the grid adapter and are told apart by the id of the clicked child
        // view.
        switch (view.getId()){
            case R.id.wrong_item_addLayout:
                //先判断用户是否有权限
                if (!sharedPre.getValue("login",false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                showAddWrongType();
                break;
            case R.id.item_wrong_question_layout:
                // In browsing mode the tap opens that category's list, passing its name and id. In
                // selection mode it only flips the item's check and redraws that one row.
                if(isEdt){
                    ARouter.getInstance().build("/activity/WrongListActivity").withString("title",list.get(position).getName()).withString("typeId",list.get(position).getId()).navigation();
                }else {
                    if (list.get(position).isCheck()){
                        list.get(position).setCheck(false);
                    }else {
                        list.get(position).setCheck(true);
                    }
                    adapter.notifyItemChanged(position);
                }
                break;
            default:
                break;
        }
    }

    //显示添加类型的弹窗
    private void showAddWrongType(){
        // Resetting isClick forces a fresh icon choice in each new dialog, even if one was picked
        // before.
        isClick = false;
        final Dialog dialog = new Dialog(this, R.style.BottomDialogCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wrong_add, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.wrong_dialog_recycler);
        ImageView closeView = (ImageView) view.findViewById(R.id.wrong_dialog_close);
        final EditText mEdt = (EditText) view.findViewById(R.id.wrong_dialog_edt);
        Button button = (Button) view.findViewById(R.id.wrong_dialog_submit);
        final WrongDialogAdapter adapter = new WrongDialogAdapter(this,dialogList,R.layout.item_wrong_dialog);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tapping an icon records its id and image and passes the position to the adapter, then
        // redraws the grid so the selection shows.
        adapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int postion, Object data) {
                isClick = true;
                imgId = dialogList.get(postion).getId();
                imgUrl = dialogList.get(postion).getImg();
                adapter.setPosition(postion);
                adapter.notifyDataSetChanged();
            }
        });


        dialog.setContentView(view);
        // Touches outside do not close the dialog; only the close icon or a valid submit do.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取EditView中输入的内容
                String nameContent = mEdt.getText().toString().trim();

                // The name is trimmed first, so input made only of spaces counts as empty. The
                // name is checked before the icon.
                if (TextUtils.isEmpty(nameContent)){
                    showToast("请输入科目名称");
                    return;
                }
                if (!isClick){
                    showToast("请选择科目图标");
                    return;
                }
                Map<String,Object> map = new HashMap<>();
                map.put("mid",mid);
                map.put("token",token);
                map.put("name",nameContent);
                map.put("term_img_id",imgId);
                mPresenter.addType(map);
                // The new type is added locally at once, with count "0" and no id set, until
                // addTypeSuccess reloads the list.
                WrongTypeListData item = new WrongTypeListData();
                item.setCount("0");
                item.setName(nameContent);
                item.setTerm_img(imgUrl);
                list.add(item);
                dialog.dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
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
    public void getTypeImg(List<TypeImgData> list) {
        // Appends to the icon list rather than replacing it.
        dialogList.addAll(list);
    }

    @Override
    public void getTypeList(List<WrongTypeListData> list) {
        MLog.i("接收到值");
        // Clearing and refilling the same list object keeps the adapter's reference valid. Any
        // check marks on the old items are lost.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addTypeSuccess() {
        // Reloads the types, so the new one gets its id from the server.
        deleteSuccess();
    }

    /**
     * Reloads page 1 of the categories. getTypeList then refreshes the grid.
     */
    @Override
    public void deleteSuccess() {
        Map<String,Object> map = new HashMap<>();
        map.put("mid",mid);
        map.put("token",token);
        map.put("page",1);
        map.put("pagesize",30);
        mPresenter.getTypeList(map);
    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public void LoginOut(String msg) {
        // Built on each call: a dialog that shows the message and offers re-login or cancel.
        final Dialog tipDialog = new Dialog(this, R.style.BottomDialogCenter);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_tips_content);
        Button tipConfirmBtn = (Button) view.findViewById(R.id.dialog_tips_positive);
        Button tipCancelBtn = (Button) view.findViewById(R.id.dialog_tips_cancel);
        contentTv.setText(msg);
        tipConfirmBtn.setText("重新登录");
        tipDialog.setContentView(view);
        // The layout params are read after setContentView, which attaches the view and so gives it
        // params to adjust. The dialog is made as wide as the screen minus Dip2Px.dip2px(70).
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels
            - Dip2Px.dip2px(70);
        view.setLayoutParams(layoutParams);
        tipDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch can close this dialog, so the user must pick
        // one of the two buttons.
        tipDialog.setCancelable(false);
        Window dialogWindow = tipDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);

        tipConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                // Re-login opens the login screen and finishes this activity. Cancel only closes
                // the dialog.
                ARouter.getInstance().build("/activity/LoginActivity").navigation();
                finish();
            }
        });
        tipCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();;
    }

    /**
     * The select-all checkbox sets every category's check to the box's new state, then redraws the
     * whole grid.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        for (int i=0;i<list.size();i++){
            list.get(i).setCheck(isCheck);
        }
        adapter.notifyDataSetChanged();
    }
}
