package com.soltenia.print.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseFragment;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.event.MessageEvent;
import com.soltenia.print.presenter.MyFragmentPresenter;
import com.soltenia.print.share.AnimationUtils;
import com.soltenia.print.share.OnShareListener;
import com.soltenia.print.share.ShareDialog;
import com.soltenia.print.share.SharePlatformAdapter;
import com.soltenia.print.util.BitmapUtils;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.SharedPreUtils;
import com.soltenia.print.views.MyFragmentView;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab fragment. CustomAdapt lets AndroidAutoSize scale this screen by its own size, and
 * MyFragmentView is the set of callbacks its presenter drives.
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements CustomAdapt, MyFragmentView {
    /**
     * Scale factors and duration for zoomIn and zoomOut: views grow from 1.0 to 1.05 and back over
     * 200 ms.
     */
    protected final static float ZOOM_AFTER = 1.05f;
    protected final static float ZOOM_BEFORE = 1f;
    protected final static long DURATION = 200;
    /**
     * Accepted clicks in OnClickView must be at least 1000 ms apart.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    @BindView(R.id.my_signature)
    TextView signatrueView;
    @BindView(R.id.not_login)
    TextView notLogin;
    @BindView(R.id.my_circle)
    CircleImageView circleImageView;
    @BindView(R.id.my_nikeName)
    TextView nikeName;
    @BindView(R.id.my_notification)
    ImageView notifyImg;
    @BindView(R.id.my_message_textView)
    TextView msgTextView;
    @BindView(R.id.my_message_count)
    TextView countView;
    @BindView(R.id.my_layout)
    LinearLayout linearLayout;
    ShareDialog mShareDialog;
    private Bitmap bitmap;
    /**
     * Byte limit for the share thumbnail: 1024 * 32 = 32768 bytes.
     */
    public static final int IMAGE_SIZE = 1024 * 32;

    @Override
    protected void initView() {
        // Registering here means refreshData and notifyMessageData receive posts from now on.
        EventBus.getDefault().register(this);
        // The login flag defaults to false, so a missing key shows the not-logged-in prompt.
        if (!sharedPre.getValue("login", false)) {
            notLogin.setVisibility(View.VISIBLE);
        } else {
            notLogin.setVisibility(View.GONE);
        }
        // Cached profile values fall back to empty strings when the keys are absent.
        GlideUtils.loadCircleImageView(SharedPreUtils.getInstance().getValue("headimg", ""), circleImageView);
        nikeName.setText(SharedPreUtils.getInstance().getValue("name", ""));
        signatrueView.setText(SharedPreUtils.getInstance().getValue("signature", ""));
    }

    /**
     * MAIN delivery keeps these view updates on the UI thread. The event's own fields are not
     * read; values are re-read from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(LoginData data) {
        MLog.i("接收到：");
        GlideUtils.loadCircleImageView(SharedPreUtils.getInstance().getValue("headimg", ""), circleImageView);
        nikeName.setText(SharedPreUtils.getInstance().getValue("name", ""));
        signatrueView.setText(SharedPreUtils.getInstance().getValue("signature", ""));
    }
    /**
     * With no thread mode this runs on the posting thread. The badge is hidden first and reappears
     * only when getRedCircle runs.
     */
    @Subscribe
    public void notifyMessageData(MessageEvent message) {
        countView.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", mid);
        mPresenter.getIsLetter(map);
    }

    @Override
    protected void initData() {
        // The view must be attached before the first getIsLetter request.
        mPresenter = new MyFragmentPresenter();
        mPresenter.attachView(this);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", mid);
        mPresenter.getIsLetter(map);
    }

    @OnClick({R.id.my_person_layout, R.id.my_dynamics_textView, R.id.my_edt_data,
            R.id.not_login, R.id.my_share, R.id.my_setting, R.id.my_good_friend,
            R.id.my_collection, R.id.my_notification, R.id.my_zxing, R.id.my_message_textView, R.id.my_qrcode})
    public void OnClickView(View view) {
        //判断登录
        if (!sharedPre.getValue("login", false)) {
            // The login check runs before the debounce, so a logged-out tap always opens login and
            // never updates lastClickTime.
            ARouter.getInstance().build("/activity/LoginActivity").navigation();
            return;
        }
        // Example: a tap at 5000 ms is accepted, one at 5800 is ignored, and one at 6000 is
        // accepted because 1000 is not below the limit.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // Only accepted clicks move the timestamp.
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.my_setting:
                ARouter.getInstance().build("/activity/SettingActivity").navigation();
                break;
            case R.id.my_dynamics_textView:
                ARouter.getInstance().build("/activity/MyDynamicsActivity").navigation();
                break;
            case R.id.my_good_friend:
                ARouter.getInstance().build("/activity/MyGoodFriendActivity").navigation();
                break;
            // The edit button and the whole profile row open the same screen.
            case R.id.my_edt_data:
            case R.id.my_person_layout:
                ARouter.getInstance().build("/activity/EdtDataActivity").navigation();
                break;
            case R.id.my_collection:
                ARouter.getInstance().build("/activity/MyCollectionActivity").navigation();
                break;
            case R.id.my_share:
                //好友分享
                initDialog();
                break;
            case R.id.my_notification:
            case R.id.my_message_textView:
                ARouter.getInstance().build("/activity/NotificationActivity").navigation();
                break;
            case R.id.my_zxing:
                // 二维码扫描跳转
                ZXing();
                break;
            case R.id.my_qrcode:
                ARouter.getInstance().build("/activity/MyQRCodeActivity").navigation();
                break;
        }
    }

    /**
     * 二维码扫描
     */
    private void ZXing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setReactColor(R.color.mainColor);//设置扫描框四个角的颜色
        config.setScanLineColor(R.color.mainColor);//设置扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描
        // Key under which CaptureActivity receives its config.
        intent.putExtra("zxingConfig", config);
        // Request code 1 is the value onActivityResult checks for scan results.
        startActivityForResult(intent, 1);
    }


    /**
     * 分享弹框
     */
    private void initDialog() {
        // A new dialog is built on every tap and replaces mShareDialog.
        mShareDialog = new ShareDialog(getActivity())
                .setShareTitle("分享到")
                .setOnShareListener(new OnShareListener() {
                    @Override
                    public void onClickCloseBtn(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onClickSharePlatform(ShareDialog shareDialog, SharePlatformAdapter.ViewHolder holder, int position) {
                        MLog.i(position + ":" + holder.getAdapterPosition());
                        // Switches on the holder's adapter position rather than the position
                        // argument. Cases 0 to 4 must follow the platform order in the share
                        // adapter.
                        switch (holder.getAdapterPosition()) {
                            case 0: //微信朋友圈分享
                                if (isWeixinAvilible()) {
                                    shareWeChat(true);
                                } else {
                                    showToast("尚未安装微信");
                                }
                                break;
                            case 1: //微信好友分享
                                if (isWeixinAvilible()) {
                                    shareWeChat(false);
                                } else {
                                    showToast("尚未安装微信");
                                }
                                break;
                            case 2: //QQ空间分享
                                shareToQzone();
                                break;
                            case 3: //QQ消息分享
                                QQShare();
                                break;
                            case 4: //复制链接
                                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                Uri uriUrl = Uri.parse("https://share.example/index.html");
                                // Copies the link as a raw URI clip.
                                ClipData clipData = ClipData.newRawUri("Label", uriUrl);
                                clipboardManager.setPrimaryClip(clipData);
                                showToast("复制成功");
                                break;
                        }
                    }

                    @Override
                    public void onTouchOutSide(ShareDialog shareDialog) {

                    }

                    @Override
                    public void onDismiss(ShareDialog shareDialog) {

                    }
                });
        mShareDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a hide/show switch makes the fragment visible again, the unread-letter request is
        // sent again.
        if (!hidden) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", token);
            map.put("uid", mid);
            mPresenter.getIsLetter(map);
        }
    }

    /**
     * 微信分享
     *
     * @param isToWeixin true：分享到朋友圈 false：分享给好友
     */
    public void shareWeChat(boolean isToWeixin) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), Constant.WECHAT_APPID, true);
        // The app id is registered with the API on every share.
        api.registerApp(Constant.WECHAT_APPID);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://share.example/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = sharedPre.getValue("name", "") + "的分享";
        msg.description = "示例应用";
        //缩略图
        msg.thumbData = getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction用于唯一标识本次请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //发送给朋友圈  SendMessageToWX.Req.WXSceneTimeline
        //发送给好友     SendMessageToWX.Req.WXSceneSession
        req.scene = isToWeixin ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }


    /**
     * Decodes the logo and re-encodes it as JPEG until it fits IMAGE_SIZE. Qualities tried are
     * 100, 100, 90, ..., 20. The loop stops once quality reaches 10, so the result can still be
     * larger than 32768 bytes. Only this method uses the bitmap field.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        try {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap == null) {
            MLog.i("----bitmap--null-");
            // With no bitmap the message is sent without a thumbnail.
            return null;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length > IMAGE_SIZE && quality != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        // After this the bitmap field refers to a recycled bitmap, which must not be drawn.
        bitmap.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取网络图片资源
     */
    public Bitmap returnBitMap(final String url) {
        return BitmapUtils.readBitmapFromUrl(url);
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWeixinAvilible() {
        PackageManager packageManager = getActivity().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * QQ分享
     */
    private void QQShare() {
        Bundle params = new Bundle();
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, sharedPre.getValue("name", "") + "的分享");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例应用");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://share.example/index.html");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, sharedPre.getValue("headimg", "https://img.example/Uploads/wechat_share.png"));
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getActivity().getResources().getString(R.string.app_name));
        mTencent.shareToQQ(getActivity(), params, new BaseUiListener());
    }

    /**
     * QQ空间分享
     */
    private void shareToQzone() {
        Bundle params = new Bundle();
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());

        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 6);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "分享标题");
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "分享摘要");
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "https://share.example/index.html");
        ArrayList<String> imgs = new ArrayList<>();
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgs);
        mTencent.shareToQzone(getActivity(), params, new BaseUiListener());
    }

    /**
     * onComplete toasts success only for a non-null response.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            if (o != null) {
                showToast("分享成功");
            }
        }

        @Override
        public void onError(UiError uiError) {
            showToast("分享失败");
        }

        @Override
        public void onCancel() {
            showToast("取消分享");
        }
    }

    /**
     * With isBaseOnWidth false, AndroidAutoSize treats the screen height as 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * 消息提醒显示
     */
    @Override
    public void getRedCircle(String msg) {
        setTextImg(R.drawable.my_msg_red);
        countView.setVisibility(View.VISIBLE);
        if (Integer.valueOf(msg) > 99) {
            countView.setText("99+");
        } else {
            countView.setText(msg);
        }
    }

    /**
     * 取消消息提醒
     */
    @Override
    public void notMsg() {
        countView.setVisibility(View.GONE);
        setTextImg(R.drawable.my_msg_img);
    }

    /**
     * 设置消息数图标
     */
    private void setTextImg(int resId) {
        // Bounds must be set by hand because setCompoundDrawables draws with the bounds already on
        // each drawable.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        Drawable drawableRight = getResources().getDrawable(R.drawable.my_fanhui);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight
                .getMinimumHeight());
        msgTextView.setCompoundDrawables(drawable, null, drawableRight, null);
    }

    @Override
    public void followSuccess() {
        showToast("添加好友成功！");
        ARouter.getInstance().build("/activity/MyGoodFriendActivity").navigation();
    }

    @Override
    public void followFail() {
        showToast("添加好友失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Order matters: anything containing "http" opens the web view, even if it
                    // also contains "printID".
                    String content = data.getStringExtra("codedContent");
                    if (content.contains("http")) {
                        ARouter.getInstance().build("/activity/WebViewActivity")
                                .withString("url", content).navigation();
                    } else if (content.contains("printID")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("mid", mid);
                        map.put("token", token);
                        // Every "printID" occurrence is removed, so "printID123" gives yid "123".
                        map.put("yid", content.replace("printID", ""));
                        mPresenter.followFriends(map);
                    } else {
                        Toast.makeText(getActivity(), "扫描结果:" + content, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * 放大视图
     */
    protected void zoomIn(final View view) {
        // Scales from 1.0 to 1.05 on both axes over 200 ms; zoomOut is the reverse.
        AnimationUtils.zoomIn(view, ZOOM_BEFORE, ZOOM_BEFORE, ZOOM_AFTER, ZOOM_AFTER, DURATION);
    }

    protected void zoomOut(final View view) {
        AnimationUtils.zoomOut(view, ZOOM_AFTER, ZOOM_AFTER, ZOOM_BEFORE, ZOOM_BEFORE, DURATION);
    }
}
