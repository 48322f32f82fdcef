/*
 * Lets the user edit their profile: nickname, signature, head image and sex. initView fills the
 * views from values in sharedPre and attaches an EdtDataPresenter. Each change goes through
 * mPresenter.userSava as a map of mid and token plus the changed fields, and is mirrored into
 * sharedPre so the next initView shows it. Nickname and signature save when the soft keyboard
 * hides, and sex saves on each tap in a bottom dialog. A new head image is uploaded first, and the
 * returned path is then saved by getUrl. Leaving through the title text or the back key posts a
 * LoginData event before finishing.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SalesmanAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.Constant;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.bean.SalesmanData;
import com.soltenia.print.picture.GlideCacheEngine;
import com.soltenia.print.picture.GlideEngine;
import com.soltenia.print.presenter.EdtDataPresenter;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.KeyBoardShowListener;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.SharedPreUtils;
import com.soltenia.print.views.EdtDataView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens can open it by path string instead of
 * by class.
 */
@Route(path = "/activity/EdtDataActivity")
public class EdtDataActivity extends BaseActivity<EdtDataPresenter> implements EdtDataView {

    @BindView(R.id.edt_nike_name)
    EditText mEdt;

    @BindView(R.id.titlebar_tv)
    TextView titleView;

    @BindView(R.id.titlebar_right_tv)
    TextView rightView;

    @BindView(R.id.edt_head_img)
    CircleImageView circleImageView;


    @BindView(R.id.edt_signature)
    EditText signatureEdt;


    @BindView(R.id.edt_select_sex)
    TextView selectSex;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edt_data;
    }

    @Override
    public void initView() {

        titleView.setText("资料编辑");
        // The presenter is created here rather than in a field initializer, so nothing may call
        // mPresenter before initView runs; attachView hands it this EdtDataView.
        mPresenter = new EdtDataPresenter();
        mPresenter.attachView(this);
        MLog.i(sharedPre.getValue("headimg",""));


        // A field that was never saved falls back to the empty default, so the view starts blank.
        GlideUtils.loadCircleImageView(sharedPre.getValue("headimg",""),circleImageView);
        mEdt.setText(sharedPre.getValue("name",""));
        signatureEdt.setText(sharedPre.getValue("signature",""));
        selectSex.setText(sharedPre.getValue("sex",""));

    }

    @Override
    public void initData() {

        // The keyboard hiding is the only save trigger for nickname and signature: every hide
        // sends both current texts to the presenter, whether or not they changed.
        KeyBoardShowListener keyBoardShowListener = new KeyBoardShowListener(this);
        keyBoardShowListener.setKeyboardListener(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShown) {
                if (isShown) {
                    mEdt.setCursorVisible(true);
                } else {
                    mEdt.setCursorVisible(false);

                    //保存昵称和签名
                    Map<String, Object> map = new HashMap<>();
                    map.put("mid", mid);
                    map.put("token", token);
                    // Both keys are always sent, so an emptied field reaches the presenter as an
                    // empty string.
                    map.put("name", getName());
                    map.put("signature",getSignatre());

                    mPresenter.userSava(map);

                    // The local copy is updated only for non-empty text, so after a field is
                    // cleared, the next initView still shows the old stored value even though the
                    // presenter received the empty one.
                    if(!getName().isEmpty())
                     sharedPre.setValue("name",getName());

                    if(!getSignatre().isEmpty())
                        sharedPre.setValue("signature",getSignatre());

                }
            }
        }, this);

    }

    private String getName() {
        return mEdt.getText().toString();
    }

    private String getSignatre(){
        return signatureEdt.getText().toString();
    }

    @Override
    public void SaveSuccess() {

    }

    /**
     * The binding class calls this for the three listed ids; the switch separates them by id, and
     * titlebar_right_tv is not handled here.
     */
    @OnClick({R.id.edt_head_img, R.id.edt_select_sex, R.id.titlebar_tv})
    public void OnClickView(View view) {

        switch (view.getId()) {
            case R.id.edt_select_sex:
                String sex = selectSex.getText().toString();
                showSexDialog(sex);
                break;
            case R.id.edt_head_img:
                //图片
                selectPhoto();
                break;
            // The title text acts as a back button and does the same as onKeyDown does for the
            // back key.
            case R.id.titlebar_tv:
                //发送登录数据事件并关闭页面
                EventBus.getDefault().post(new LoginData());
                finish();
                break;
        }

    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showToast(errorMsg);
    }

    private void selectPhoto() {

        // Opens the gallery for images only, with the camera allowed, and crops to a 1:1 frame
        // with a circular dimmed layer to match the round avatar. Compression is off, and the
        // result arrives in the callback below rather than in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .isWeChatStyle(false)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(true)
                .selectionMode(0x00000001)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(true)//开启裁剪
                .compress(false)
                .synOrAsy(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.translucent))
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {


                        // Every returned item is shown and uploaded in turn; getCutPath is used
                        // because cropping is enabled, and if several items came back, the last
                        // one stays visible while each one triggers its own upload.
                        for (LocalMedia media : list) {

                            GlideUtils.loadCircleImageView(media.getCutPath(), circleImageView);

                            mPresenter.upLoadHeadImg(media.getCutPath());

                        }

                    }

                    // Cancelling leaves the current avatar and stored path untouched.
                    @Override
                    public void onCancel() {

                    }
                });

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // A second route to a new avatar: a result arriving under request 101 with result 102
        // carries an "imagePath" extra that is shown and uploaded just like a picked photo.
        if (requestCode == 101 && resultCode == 102) {
            // Without data there is no path to load, so the result is dropped.
            if (data == null) {
                return;
            }

            String imagePath = data.getStringExtra("imagePath");

            GlideUtils.loadCircleImageView(imagePath, circleImageView);

            mPresenter.upLoadHeadImg(imagePath);

        }

        // super still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveData() {

        Map<String, Object> map = new HashMap<>();
        map.put("mid", "");
        map.put("token", "");
        map.put("name", "");
        map.put("sex", "");
        map.put("headimg", "");

        mPresenter.userSava(map);

    }

    /**
     * Builds a two-item list and preselects it from the current label. Any text not containing
     * "男", including an empty label, checks the second item and immediately sets the label to "女"
     * before the user taps anything.
     */
    private void showSexDialog(String sex) {

        List<SalesmanData> list = new LinkedList<>();

        SalesmanData salesmanData = new SalesmanData();

        salesmanData.setName("男");
        list.add(salesmanData);
        salesmanData = new SalesmanData();
        salesmanData.setName("女");
        list.add(salesmanData);

        if (sex.contains("男")) {
            list.get(0).setCheck(true);
            list.get(1).setCheck(false);

            selectSex.setText("男");

        } else {
            list.get(0).setCheck(false);
            list.get(1).setCheck(true);
            selectSex.setText("女");

        }


        // The dialog is sized to the full screen width and a third of its height, anchored at the
        // bottom; for example, a 1080×2340 px screen gives a 1080×780 px panel.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_selection_sex, null);

        TextView title = contentView.findViewById(R.id.dialog_title);
        RecyclerView sexRecycler = contentView.findViewById(R.id.sex_recycler);

        ImageView cancelView = contentView.findViewById(R.id.dialog_type_cancel);
        TextView okView = contentView.findViewById(R.id.dialog_type_ok);

        title.setText("设置性别");

        sexRecycler.setLayoutManager(new LinearLayoutManager(this));

        SalesmanAdapter salesmanAdapter = new SalesmanAdapter(list);

        sexRecycler.setAdapter(salesmanAdapter);
        salesmanAdapter.notifyDataSetChanged();

        // Each tap saves at once: it updates the check flags and the label, sends sex with mid and
        // token, stores it in sharedPre, then redraws the list so the check marks follow; the
        // dialog stays open.
        salesmanAdapter.setOnClickItemListener(new OnClickItemListener() {
            @Override
            public void onClickItem(View view, int position) {

                // Only two items exist, so any position other than 0 is treated as the second
                // option.
                if (position == 0) {
                    list.get(position).setCheck(true);
                    list.get(1).setCheck(false);

                    selectSex.setText("男");
                } else {
                    list.get(0).setCheck(false);
                    list.get(position).setCheck(true);
                    selectSex.setText("女");
                }

                Map<String, Object> map = new HashMap<>();
                map.put("mid", mid);
                map.put("token", token);
                map.put("sex", selectSex.getText().toString());

                mPresenter.userSava(map);

                sharedPre.setValue("sex",selectSex.getText().toString());
                salesmanAdapter.notifyDataSetChanged();
            }
        });


        bottomDialog.setContentView(contentView);
        // The layout params exist only once setContentView has attached the view, so this read
        // must stay after that call.
        ViewGroup.LayoutParams contentViewParams = contentView.getLayoutParams();
        contentViewParams.width = getResources().getDisplayMetrics().widthPixels;
        contentViewParams.height = getResources().getDisplayMetrics().heightPixels / 3;
        contentView.setLayoutParams(contentViewParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // The choice is already saved when an item is tapped, so both buttons only close the
        // dialog.
        cancelView.setOnClickListener(v -> bottomDialog.dismiss());
        okView.setOnClickListener(v -> {


            bottomDialog.dismiss();
        });

        bottomDialog.show();
    }

    /**
     * Receives the path of the uploaded head image. The local copy is stored with the server
     * prefix so GlideUtils can load it directly, while the presenter is sent only the bare url.
     */
    @Override
    public void getUrl(String url) {

        SharedPreUtils.getInstance().setValue("headimg",Constant.server("http://files.example/pinter/Uploads/") + url);

        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("headimg", url);
        mPresenter.userSava(map);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The back key posts LoginData and finishes, just like tapping the title text;
        // super.onKeyDown still runs for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new LoginData());
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
