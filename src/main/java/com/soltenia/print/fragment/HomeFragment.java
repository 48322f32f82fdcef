/*
 * Home screen that shows an eight-tile feature grid, the chosen printer model and a device button,
 * and sends each tap to another screen by an ARouter path or an explicit intent. initView builds
 * the empty grid and restores the saved model name. initData then fills the tiles, gives the
 * adapter a size label and registers a Bluetooth connect callback, which onDestroyView removes.
 * The model name, login flag, connection flag and last device name live in shared preferences;
 * this fragment reads them, and the model dialog and connect callback write them. A scanned code
 * comes back through onActivityResult and either opens a web link or starts pairing with the
 * scanned Bluetooth address.
 */
package com.soltenia.print.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.HomeNewAdapter;
import com.soltenia.print.base.BaseFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.HomeMainData;
import com.soltenia.print.camare.OcrPhotoActivity;
import com.soltenia.print.camare.SearchPhoteActivity;
import com.soltenia.print.picture.GlideCacheEngine;
import com.soltenia.print.picture.GlideEngine;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.PermissionUtil;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.SharedPreUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.galmedex.label.actvity.LabelActivity;
import com.printf.manager.BluetoothManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnItemClickListener.OnClickWithPositionListener, CustomAdapt {
    /**
     * Draws the tiles from list; its label is set again whenever the printer model changes, always
     * followed by notifyDataSetChanged.
     */
    private HomeNewAdapter themeAdapter;
    /**
     * Tile data, created in initView and filled in initData, so initView must run first or
     * initData would add to null.
     */
    private List<HomeMainData> list = null;
    /**
     * Tile icons, with RvText giving the title at the same index. The index is also the position
     * that onClick switches on, so reordering these changes which screen each tile opens. initData
     * indexes RvText by RvImg.length, so both arrays must keep the same length.
     */
    private int RvImg[] = {R.drawable.text_sb, R.drawable.print_model, R.drawable.print_excel, R.drawable.ping_img, R.drawable.big_text, R.drawable.print_web, R.drawable.print_hudong, R.drawable.home_lable};
    private String RvText[] = {"文字识别", "打印模板", "文档打印", "拼大图", "大字横幅", "网页打印", "互动打印", "标签打印"};

    @BindView(R.id.rv_home)
    RecyclerView mRv;
    @BindView(R.id.home_print_type)
    TextView textView;
    @BindView(R.id.add_device_layout)
    TextView addView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // Four columns, so the eight tiles lay out as two rows.
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        themeAdapter = new HomeNewAdapter(getActivity(), list, R.layout.item_home_layout);
        mRv.setAdapter(themeAdapter);
        // Tile taps come back to onClick(View, int, Object) in this fragment.
        themeAdapter.setOnClickWithPositionListener(this);
        //读取配置信息
        textView.setText(sharedPre.getValue("typeName", "官方2寸高清打印机"));
    }

    @Override
    protected void initData() {
        // Builds one HomeMainData per icon and pairs it with the title at the same index.
        for (int i = 0; i < RvImg.length; i++) {
            HomeMainData main = new HomeMainData();
            main.setImg(RvImg[i]);
            main.setTitle(RvText[i]);
            list.add(main);
        }
        // The adapter first gets the full model name; the check below replaces it with "4寸" only
        // when that name contains "4".
        themeAdapter.setLable(textView.getText().toString());
        themeAdapter.notifyDataSetChanged();
        // Registered on every initData call, which is why onDestroyView removes it again.
        BluetoothManager.getInstance(getActivity()).addConnectResultCallBack(connectResultCallBack);
        //蓝牙是否连接
        if (BluetoothManager.getInstance(getActivity()).isConnect()) {
            // "blueMac" holds the device name that connectResultCallBack.success stores, not an
            // address.
            addView.setText(sharedPre.getValue("blueMac", "添加设备"));
        } else {
            addView.setText("添加设备");
        }
        //如果配置类型是 4 就选择 4 寸
        if (textView.getText().toString().contains("4")) {
            // Both "官方4寸超清打印机" and "官方A4高清打印机" contain "4", so both get the 4寸 label; the two
            // 2-inch names do not.
            themeAdapter.setLable("4寸");
            themeAdapter.notifyDataSetChanged();
        }
    }

    //防点击
    private static final int FAST_CLICK_DELAY_TIME = 1000; //快速点击间隔
    /**
     * Shared by OnClickView and onClick, so an accepted tap on a header button also blocks grid
     * taps for the next 1000 ms, and the reverse.
     */
    private long lastClickTime = 0;

    /**
     * The listed ids reach this method through the debouncing listeners set up in
     * HomeFragment_ViewBinding.
     */
    @OnClick({R.id.home_page_sao_id, R.id.home_page_edt_id, R.id.home_page_book, R.id.home_page_stu, R.id.home_page_search, R.id.home_print_type, R.id.add_device_layout})
    public void OnClickView(View view) {
        // Only accepted taps update lastClickTime. Example: taps at 5000 and 5600 ms give a 600 ms
        // gap, which is under 1000, so the second tap is ignored and the window still counts from
        // 5000.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) return;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.home_page_sao_id:
                // RxPermissions emits a single Boolean that is true only when every listed
                // permission is granted; only then does the scanner open.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_MEDIA_LOCATION).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ZXing();
                        } else {
                            ProgressDialog.getInstance().showTips(getActivity(), "您拒绝了权限申请");
                        }
                    }
                });
                break;
            case R.id.home_page_edt_id:
                ARouter.getInstance().build("/activity/EditNoteActivity").navigation();
                break;
            case R.id.home_page_book:
                // Closes the login gate by opening the login screen and returning, so the target
                // screen is not opened as well.
                if (!sharedPre.getValue("login", false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/activity/WrongQuestionActivity").navigation();
                break;
            case R.id.home_page_stu:  //英文学习
                if (!sharedPre.getValue("login", false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/activity/LearnEnglishActivity").navigation();
                break;
            case R.id.home_page_search:
                if (!sharedPre.getValue("login", false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                // Needs a live BluetoothManager connection first; without one it shows a toast and
                // goes to the add-device screen.
                if (!BluetoothManager.getInstance(getActivity()).isConnect()) {
                    showToast("请先连接设备");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                // If the camera permission check fails, this branch does nothing further.
                if (PermissionUtil.checkCameraPermission(getActivity())) {
                    // Also needs the "isConnect" preference that the success callback sets, even
                    // when a live connection exists.
                    if (SharedPreUtils.getInstance().getValue("isConnect", false)) {
                        startActivity(new Intent(getActivity(), SearchPhoteActivity.class));
                    } else {
                        ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    }
                }
                break;
            case R.id.home_print_type://选择打印类型
                // Opens the bottom sheet for choosing the printer model.
                showPrintTypeDialog();
                break;
            case R.id.add_device_layout://添加设备
                ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                break;
            default:
                break;
        }
    }


    /**
     * 点击每个图标跳转到对应的页面
     */
    @Override
    public void onClick(View view, int position, Object data) {
        // Same 1000 ms window and shared lastClickTime as OnClickView.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) return;
        lastClickTime = System.currentTimeMillis();
        // position is the tile index in RvImg/RvText.
        switch (position) {
            case 0://文字识别
                if (!sharedPre.getValue("login", false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                // OCR checks login and the "isConnect" preference but not
                // BluetoothManager.isConnect, unlike home_page_search.
                if (SharedPreUtils.getInstance().getValue("isConnect", false)) {
                    startActivity(new Intent(getActivity(), OcrPhotoActivity.class));
                } else {
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                }
                break;
            case 1://打印模板
                ARouter.getInstance().build("/activity/PrintMouldActivity").navigation();
                break;
            case 2://打印excel/文档
                // Needs both storage permissions before opening document printing; if either is
                // refused, it shows a tip and does not navigate.
                RxPermissions rxPermissions = new RxPermissions(HomeFragment.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ARouter.getInstance().build("/activity/PrintExcelActivity").navigation();
                        } else {
                            ProgressDialog.getInstance().showTips(getActivity(), "您拒绝了权限申请，无法继续正常使用此功能");
                        }
                    }
                });
                break;
            case 3://拼大图
                // Opens the image gallery with a camera entry, no crop and no compression; the
                // chosen images come back through the callback below.
                PictureSelector.create(HomeFragment.this).openGallery(PictureMimeType.ofImage()).
                        loadImageEngine(GlideEngine.createGlideEngine()).
                        theme(R.style.picture_white_style).isWeChatStyle(false).
                        loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine()).
                        minSelectNum(1).imageSpanCount(4).isReturnEmpty(false).
                        selectionMode(1).isSingleDirectReturn(true).setRequestedOrientation(1).
                        isCamera(true).isZoomAnim(true).enableCrop(false).
                        setCircleDimmedColor(ContextCompat.getColor(getActivity(), R.color.translucent)).
                        showCropFrame(false).
                        showCropGrid(false).isGif(false).
                        isOriginalImageControl(true).compress(false).synOrAsy(true).
                        minimumCompressSize(100).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Opens MakeBigPhotoActivity once for each returned item, with "isDel"
                        // false.
                        for (LocalMedia media : result) {
                            // Uses the Android Q copy path when the library supplies one and falls
                            // back to getPath otherwise.
                            if (media.getAndroidQToPath() == null) {
                                ARouter.getInstance().build("/activity/MakeBigPhotoActivity").withString("path", media.getPath()).withBoolean("isDel", false).navigation();
                            } else {
                                ARouter.getInstance().build("/activity/MakeBigPhotoActivity").withString("path", media.getAndroidQToPath()).withBoolean("isDel", false).navigation();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 4://大字横幅
                ARouter.getInstance().build("/activity/BigBannerActivity").navigation();
                break;
            case 5://网页打印
                ARouter.getInstance().build("/activity/PrintWebViewActivity").navigation();
                break;
            case 6://互动打印
                ARouter.getInstance().build("/activity/MyGoodFriendActivity").navigation();
                break;
            case 7://标签
                // Opened with an explicit intent instead of an ARouter path.
                startActivity(new Intent(getActivity(), LabelActivity.class));
                break;
            case 8:// 英文学习
                if (!sharedPre.getValue("login", false)) {
                    ARouter.getInstance().build("/activity/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/activity/LearnEnglishActivity").navigation();
                break;
            default:
                break;
        }
    }


    //选择打印机型号
    private void showPrintTypeDialog() {
        // Bottom sheet with four choices. Each choice writes the display text and "typeName",
        // closes the sheet and sets the adapter label: the two 2-inch choices set "2寸", and the A4
        // and 4-inch choices set "4寸".
        final Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View submit = LayoutInflater.from(getActivity()).inflate(R.layout.home_select_print_type, null);
        TextView bqView = submit.findViewById(R.id.home_select_bq);
        TextView a4View = submit.findViewById(R.id.home_select_a4);
        TextView fourCView = submit.findViewById(R.id.home_select_4c);
        TextView twoCView = submit.findViewById(R.id.home_select_2c);
        mDialog.setContentView(submit);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // 设置dialog的宽度为屏幕宽度
        ViewGroup.LayoutParams layoutParams = submit.getLayoutParams();
        // Stretches the sheet content to the full display width, so the bottom dialog spans the
        // screen.
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        submit.setLayoutParams(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText("官方2寸高清打印机");
                sharedPre.setValue("typeName", "官方2寸高清打印机");
                mDialog.dismiss();
                themeAdapter.setLable("2寸");
                themeAdapter.notifyDataSetChanged();
            }
        });
        a4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText("官方A4高清打印机");
                sharedPre.setValue("typeName", "官方A4高清打印机");
                mDialog.dismiss();
                themeAdapter.setLable("4寸");
                themeAdapter.notifyDataSetChanged();
            }
        });
        fourCView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText("官方4寸超清打印机");
                sharedPre.setValue("typeName", "官方4寸超清打印机");
                mDialog.dismiss();
                themeAdapter.setLable("4寸");
                themeAdapter.notifyDataSetChanged();
            }
        });
        twoCView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView.setText("官方2寸超清打印机");
                sharedPre.setValue("typeName", "官方2寸超清打印机");
                mDialog.dismiss();
                themeAdapter.setLable("2寸");
                themeAdapter.notifyDataSetChanged();
            }
        });

        // Shown with no result callback; the choice takes effect through the listeners above.
        mDialog.show();
    }


    /**
     * Passed to startActivityForResult in ZXing and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    //扫描二维码
    private void ZXing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // ZxingConfig 是扫描的配置类
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setReactColor(R.color.mainColor);//设置扫描框四个角的颜色
        config.setScanLineColor(R.color.mainColor);//设置扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描  设为false则只会在扫描框中扫描
        // The capture screen reads the config from the "zxingConfig" extra.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan can return null data; this returns before any result handling.
        if (data == null)
            return;
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Pairing and the progress dialog run on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Content without ":" is treated as a bare address and gets colons
                            // inserted. Content with ":" is passed on as is. If it also contains
                            // "http", it is opened in the named browser activity instead.
                            final String content = data.getStringExtra("codedContent");
                            String mac = "";
                            // Example: "AABBCCDDEEFF" has no colon, so processAddress turns it
                            // into "AA:BB:CC:DD:EE:FF" before pairing.
                            if (!content.contains(":")) {
                                mac = processAddress(content.trim());
                            } else {
                                mac = content;
                                if (content.contains("http")) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(mac);
                                    intent.setData(content_url);
                                    // Tries the named browser activity first. If it is missing,
                                    // the component is cleared and any app that handles the VIEW
                                    // intent is used; if none resolves, nothing opens.
                                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        intent.setComponent(null);
                                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                    // Links end here, so they never reach Bluetooth pairing.
                                    return;
                                }
                            }
                            MLog.i("Mac:" + mac);
                            // Any current connection is closed before pairing with the scanned
                            // address.
                            if (BluetoothManager.getInstance(getActivity()).isConnect()) {
                                MLog.i("Mac:true");
                                BluetoothManager.getInstance(getActivity()).close();
                            }
                            BluetoothManager.getInstance(getActivity()).pairBluetooth(mac.trim());
                            // The success, fail and close callbacks below dismiss this dialog.
                            ProgressDialog.getInstance().showContent(getActivity(), "蓝牙正在连接中...");
                        }
                    });
                }
            }
        }
    }

    /**
     * Inserts a colon after every two characters. Example: "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF:" after replaceAll, and substring drops the trailing colon. Empty input
     * returns early because substring(0, -1) would throw.
     */
    public String processAddress(String address) {
        if (address.isEmpty()) {
            return "";
        }
        address = address.replaceAll("(.{2})", "$1:");
        address = address.substring(0, address.length() - 1);
        return address;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initData registers the callback each time the view is made, so it goes with the view.
        BluetoothManager.getInstance(getActivity()).removeConnectResultCallBack(connectResultCallBack);
    }

    /**
     * Reports connection results. success maps substrings of the device name to a model name; a
     * name that matches none of them leaves the stored "typeName" as it was.
     */
    BluetoothManager.ConnectResultCallBack connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {

        @Override
        public void success(BluetoothDevice bluetoothDevice) {
            if (bluetoothDevice.getName().contains("QXB001")) {
                sharedPre.setValue("typeName", "官方2寸高清打印机");
            } else if (bluetoothDevice.getName().contains("QXB002")) {
                sharedPre.setValue("typeName", "官方4寸超清打印机");
            } else if (bluetoothDevice.getName().contains("QXB003")) {
                sharedPre.setValue("typeName", "官方2寸超清打印机");
            } else if (bluetoothDevice.getName().contains("QXB004")) {
                sharedPre.setValue("typeName", "官方A4高清打印机");
            }
            // Shows whatever "typeName" now holds; the "" default applies only if nothing was ever
            // stored.
            textView.setText(sharedPre.getValue("typeName", ""));
            addView.setText(bluetoothDevice.getName());
            // Stores the device name, which initData shows after the view is rebuilt; "isConnect"
            // is the flag that the OCR and search paths check.
            SharedPreUtils.getInstance().setValue("blueMac", bluetoothDevice.getName());
            SharedPreUtils.getInstance().setValue("isConnect", true);
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接成功！");
            // Uses the same "4" test as initData to switch the tiles to the 4寸 label.
            if (textView.getText().toString().contains("4")) {
                themeAdapter.setLable("4寸");
                themeAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void fail(BluetoothDevice bluetoothDevice) {
            // Both fail and close dismiss the "connecting" dialog opened in onActivityResult.
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接失败！");
        }

        @Override
        public void close(BluetoothDevice bluetoothDevice) {
            ProgressDialog.getInstance().dismiss();
        }
    };

    /**
     * The loading and error callbacks from BaseFragment are left empty here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        // Design height in dp that AutoSize uses as its reference when scaling by height.
        return 667;
    }
}
