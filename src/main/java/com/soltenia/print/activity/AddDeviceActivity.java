/*
 * Lets the user find a Bluetooth printer, connect to it, and close this screen once a connection
 * is made. Scan results from BluetoothManager are filtered by name, appended to modelList and
 * shown in a RecyclerView. Tapping a row or scanning a QR code starts pairing by MAC address.
 * connectResultCallBack receives each outcome: it dismisses the progress dialog and, on success,
 * records the device in preferences and finishes. The callbacks are registered in initData, or
 * after the location permission is granted, and onDestroy removes them, stops searching and
 * cancels the 5-second connection poll started by setObserve.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.MyBluetoothAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RecycleViewDivider;
import com.soltenia.print.util.SharedPreUtils;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfAPLManager;
import com.printf.manager.PrintfInfoManager;
import com.printf.model.APLPrinterModel;
import com.printf.model.BluetoothModel;
import com.printf.utils.PermissionUtil;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/activity/AddDeviceActivity")
public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.device_tips)
    TextView tipView;
    @BindView(R.id.device_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.device_info_view)
    TextView deviceInfo;
    @BindView(R.id.device_isconnect)
    TextView isConnectView;

    private BluetoothManager bluetoothManager;
    private MyBluetoothAdapter adapter;
    /**
     * One list instance is shared three ways: the scan callback appends to it, the adapter
     * displays it, and the row click listener reads the tapped entry's MAC by position.
     */
    private List<BluetoothModel> modelList;
    private PrintfInfoManager printfInfoManager;

    @Override
    public void initView() {
        titleView.setText("添加设备");
        tipView.setText(Html.fromHtml("开启打印机开机按钮，保持手机<font color=\"#ED715F\">蓝牙</font>畅通"));

        bluetoothManager = BluetoothManager.getInstance(this);
        printfInfoManager = PrintfInfoManager.getInstance(this);
        modelList = new ArrayList<>();

        // When already connected, shows the value saved under "blueMac", which the success
        // callback fills with the device name; otherwise, or when nothing was saved, the no-device
        // text is shown.
        if (bluetoothManager.isConnect()) {
            deviceInfo.setText(SharedPreUtils.getInstance().getValue("blueMac","暂无设备连接"));
        } else {
            deviceInfo.setText("暂无设备连接");
        }

        // Asks the printer for its model; on success the model from the manager's printer info is
        // stored under "printModel", while errors and completion are only logged.
        printfInfoManager.getPrinterModel(new PrintfInfoManager.GetPrinterCmdCallBack() {
            @Override
            public void getSuccess() {
                sharedPre.setValue("printModel", printfInfoManager.getPrinterInfo().getPrinterModel());
                MLog.i(PrintfInfoManager.getInstance(AddDeviceActivity.this).getPrinterInfo().toString() + "---info--1-");
            }

            @Override
            public void getError(int errorCode) {
                MLog.i("---getError--" + errorCode);
            }

            @Override
            public void getComplete() {
                MLog.i("---getComplete--");
            }
        });
        APLPrinterModel aplPrinterModel = new APLPrinterModel();
        PrintfAPLManager.getInstance(this).getPrinterEnvironmentSetCMD(aplPrinterModel);
    }

    @Override
    public void initData() {
        // All scanning and reconnect work depends on location permission; when it is missing here,
        // onRequestPermissionsResult repeats the same setup once a grant for request 10001
        // arrives.
        if (PermissionUtil.checkLocationPermission(this)) {
            // The callbacks are registered before the search and reconnect start, so their first
            // results have somewhere to go.
            bluetoothManager.addScanBlueCallBack(scanBlueCallBack);
            bluetoothManager.addConnectResultCallBack(connectResultCallBack);
            // A return of 2 from beginSearch opens the Bluetooth adapter with request 101;
            // onActivityResult calls beginSearch again when that request comes back RESULT_OK.
            if (bluetoothManager.beginSearch() == 2) {
                bluetoothManager.openBluetoothAdapter(this, 101);
            }
            // The last-used device is only tried while nothing is connected, so an existing
            // connection is left alone.
            if (!bluetoothManager.isConnect()) {
                bluetoothManager.connectLastBluetooth();//连接上次连接的蓝牙
            }
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same modelList instance the scan callback appends to, so
        // notifyDataSetChanged is enough to show new devices.
        adapter = new MyBluetoothAdapter(this, modelList, R.layout.item_bluetooth);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.lineColor)));
        adapter.notifyDataSetChanged();
        adapter.setOnClickWithPositionListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object o) {
                // Any open connection is closed before pairing with the tapped device;
                // connectResultCallBack dismisses the progress dialog shown next on success, close
                // or failure.
                if (bluetoothManager.isConnect()) {
                    bluetoothManager.close();
                }
                ProgressDialog.getInstance().showContent(AddDeviceActivity.this, "蓝牙正在连接中...");
                bluetoothManager.pairBluetooth(modelList.get(position).getBluetoothMac());
            }
        });
    }


    /**
     * 连接结果回调
     */
    BluetoothManager.ConnectResultCallBack connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {
        @Override
        public void success(BluetoothDevice bluetoothDevice) {
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接成功！");
            // The first name fragment that matches picks the label stored under "typeName"; a name
            // matching none of the four leaves the previous label unchanged.
            if (bluetoothDevice.getName().contains("QXB001")) {
                sharedPre.setValue("typeName", "官方2寸高清打印机");
            } else if (bluetoothDevice.getName().contains("QXB002")) {
                sharedPre.setValue("typeName", "官方4寸超清打印机");
            } else if (bluetoothDevice.getName().contains("QXB003")) {
                sharedPre.setValue("typeName", "官方2寸超清打印机");
            } else if (bluetoothDevice.getName().contains("QXB004")) {
                sharedPre.setValue("typeName", "官方A4高清打印机");
            }
            // The device name, not its address, is stored under "blueMac"; initView displays this
            // value on a later visit while connected.
            SharedPreUtils.getInstance().setValue("blueMac", bluetoothDevice.getName());
            SharedPreUtils.getInstance().setValue("isConnect", true);
            // Finishing triggers onDestroy, which unregisters these callbacks and stops the
            // search.
            finish();
        }

        @Override
        public void close(BluetoothDevice bluetoothDevice) {
            ProgressDialog.getInstance().dismiss();
        }

        @Override
        public void fail(BluetoothDevice bluetoothDevice) {
            // Failure leaves the screen and device list open so another device can be chosen.
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接失败！");
        }
    };

    private Disposable mDisposable;

    /**
     * Polls the connection every 5 seconds on the main thread, after an initial 5-second delay,
     * and finishes the screen once the manager reports a connection. This is in addition to the
     * finish in connectResultCallBack.
     */
    private void setObserve() {
        // A previous poll is disposed first, so repeated scans leave only one timer running.
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The handle is kept so a later setObserve or onDestroy can stop the
                        // timer.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Ticks continue while disconnected, with no limit on attempts, until a
                        // connection is seen or onDestroy disposes the timer.
                        if (bluetoothManager.isConnect()) {
                            ProgressDialog.getInstance().dismiss();
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        MLog.i("onComplete");
                        if (bluetoothManager.isConnect()) {
                            ProgressDialog.getInstance().dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callbacks added in initData or onRequestPermissionsResult and stops
        // searching. The poll is disposed as well, so no tick calls finish on a destroyed
        // activity.
        bluetoothManager.removeScanBlueCallBack(scanBlueCallBack);
        bluetoothManager.removeConnectResultCallBack(connectResultCallBack);
        bluetoothManager.stopSearch();
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    /**
     * 扫描回调
     */
    BluetoothManager.ScanBlueCallBack scanBlueCallBack = new BluetoothManager.ScanBlueCallBack() {
        @Override
        public void scanDevice(BluetoothModel bluetoothModel) {
            MLog.i(bluetoothModel.getBluetoothName() + "--blue--" + bluetoothModel.getBluetoothState());
            // Only devices whose name contains "MG" or "FSC" are kept. Nothing checks for entries
            // already in the list, so a device reported twice is listed twice.
            if (!bluetoothModel.getBluetoothName().contains("MG") && !bluetoothModel.getBluetoothName().contains("FSC")) {
                return;
            }

            // Hides isConnectView as soon as any matching device is found.
            isConnectView.setVisibility(View.GONE);
            modelList.add(bluetoothModel);
            // The callback is registered in initData before the adapter is created, so a result
            // can arrive while adapter is still null. The device is still added to modelList and
            // appears once the adapter is built on it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick({R.id.device_zxing, R.id.titlebar_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            // The title text doubles as the back control.
            case R.id.titlebar_tv://返回
                finish();
                break;
            case R.id.device_zxing://扫码连接
                ZXing();
                break;
        }
    }

    /**
     * Opens the code scanner with request code 1; the decoded text comes back in onActivityResult
     * under the "codedContent" extra.
     */
    private void ZXing() {
        Intent intent = new Intent(AddDeviceActivity.this, CaptureActivity.class);
        /*ZxingConfig是配置类，可以设置是否播放提示音、震动、扫描框颜色等*/
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.mainColor);
        config.setScanLineColor(R.color.mainColor);
        config.setFullScreenScan(false);//设为false则只会在扫描框中扫描

        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 1);
    }


    /**
     * 扫描连接打印机选择弹框
     */
    private void showTypeDialog() {
        if (modelList.size() == 0) {
            showToast("附近未搜索到蓝牙设备");
            return;
        }
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View mContentView = LayoutInflater.from(this).inflate(R.layout.dialog_recycler, null);
        RecyclerView recyclerView = mContentView.findViewById(R.id.dialog_recycler);

        bottomDialog.setContentView(mContentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBluetoothAdapter(this, modelList, R.layout.item_bluetooth);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.mainNormalColor)));
        adapter.notifyDataSetChanged();
        adapter.setOnClickWithPositionListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object o) {
                if (BluetoothManager.getInstance(AddDeviceActivity.this).isConnect()) {
                    BluetoothManager.getInstance(AddDeviceActivity.this).close();
                }
                BluetoothManager.getInstance(AddDeviceActivity.this).pairBluetooth(modelList.get(position).getBluetoothMac());
                bottomDialog.dismiss();
                ProgressDialog.getInstance().showContent(AddDeviceActivity.this, "蓝牙正在连接中...");
                setObserve();
            }
        });

        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        mContentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//可以调整弹出框的位置
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 comes from openBluetoothAdapter in initData or onRequestPermissionsResult;
        // on RESULT_OK the search is started again.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            bluetoothManager.beginSearch();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String content = data.getStringExtra("codedContent");//进行相应设备的连接
                        // Scanned text without a colon is treated as an address without separators
                        // and gets colons inserted. Text that already contains one is used as it
                        // is, apart from trimming.
                        if (!content.contains(":")) {
                            content = processAddress(content.trim());
                        }
                        if (bluetoothManager.isConnect()) {
                            bluetoothManager.close();
                        }
                        // The pairing result arrives through connectResultCallBack. setObserve
                        // adds a 5-second poll that also finishes the screen once connected.
                        bluetoothManager.pairBluetooth(content.trim());
                        ProgressDialog.getInstance().showContent(AddDeviceActivity.this, "蓝牙正在连接中...");
                        setObserve();
                    }
                });
            }
        }

    }

    /**
     * Inserts a colon after every two characters, then drops the final character. For
     * "AABBCCDDEEFF" the replace gives "AA:BB:CC:DD:EE:FF:" and the substring removes the trailing
     * colon. With an odd length the last single character is not matched, so that character is the
     * one dropped: "ABC" becomes "AB:C", then "AB:". Empty input returns "" before the substring,
     * which would otherwise get an end index of -1.
     */
    public String processAddress(String address) {
        if (address.isEmpty()) return "";
        String reg = "(.{2})";
        address = address.replaceAll(reg, "$1:");
        return address.substring(0, address.length() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Repeats initData's scanning setup once request 10001 is granted. The length check
        // matters because grantResults can be empty when the request is interrupted.
        if (requestCode == 10001 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bluetoothManager.addScanBlueCallBack(scanBlueCallBack);
                bluetoothManager.addConnectResultCallBack(connectResultCallBack);
                if (bluetoothManager.beginSearch() == 2) {
                    bluetoothManager.openBluetoothAdapter(this, 101);
                }
                bluetoothManager.connectLastBluetooth();//连接上次连接的蓝牙

            }
        }
    }
}
