/*
 * Lists the phone's bonded Bluetooth devices. A tap drops any current printer link and asks
 * BluetoothManager to pair with the chosen address while a progress dialog shows. Results arrive
 * through connectResultCallBack: success closes the screen and failure resets the status text.
 * When Bluetooth is off, the system enable request is shown, and the list is filled only if it
 * returns RESULT_OK under request code 101.
 */
package com.soltenia.print.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.BluetoothAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RecycleViewDivider;
import com.printf.manager.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已配对设备: the devices paired in the phone's Bluetooth settings; a tap connects the printer
 * through the printer SDK. The home tab's connect callback records the printer, as it does for
 * the other ways of connecting.
 */
@Route(path = "/activity/BluetoothActivity")
public class BluetoothActivity extends BaseActivity implements BluetoothAdapter.OnPisitionOnClickView {

    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.bluetooth_info_view)
    TextView infoView;
    @BindView(R.id.bluetooth_recycler)
    RecyclerView mRecyclerView;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter adapter;
    /**
     * Backs the adapter directly, so showDevices refills this same list and notifies the adapter
     * instead of replacing the list. Positions passed to setOnClickView index into it.
     */
    private List<BluetoothDevice> deviceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    @Override
    public void initView() {
        titleView.setText("蓝牙设备");
        bluetoothManager = BluetoothManager.getInstance(this);
        // Shows the stored "blueMac" value only while a link is up; otherwise the status text
        // stays as the layout sets it.
        if (bluetoothManager.isConnect()) {
            infoView.setText(sharedPre.getValue("blueMac", "暂无设备连接"));
        }
        deviceList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BluetoothAdapter(this, deviceList, R.layout.item_bluetooth);
        adapter.setOnPisitionOnClickView(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.lineColor)));
    }

    @Override
    public void initData() {
        // Paired with removeConnectResultCallBack in onDestroy, so the callback is attached to the
        // shared manager only while this screen exists.
        bluetoothManager.addConnectResultCallBack(connectResultCallBack);
        android.bluetooth.BluetoothAdapter phoneAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth; the list then stays empty.
        if (phoneAdapter == null) {
            showToast("此手机不支持蓝牙");
        } else if (phoneAdapter.isEnabled()) {
            showDevices();
        } else {
            // The list follows once the user turns Bluetooth on.
            startActivityForResult(new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), 101);
        }
    }

    private void showDevices() {
        deviceList.clear();
        // getBondedDevices gives a set with no order. Copying it into the list gives each device a
        // fixed position for the tap handler.
        deviceList.addAll(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        adapter.notifyDataSetChanged();
        if (deviceList.isEmpty()) {
            showToast("没有已配对的设备");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            showDevices();
        }
    }

    @Override
    public void setName(String str) {
        infoView.setText("正在连接 " + str);
    }

    @Override
    public void setOnClickView(int position) {
        // Any open link is closed first, so only the tapped device is being connected.
        if (bluetoothManager.isConnect()) {
            bluetoothManager.close();
        }
        ProgressDialog.getInstance().showContent(this, "蓝牙正在连接中...");
        // Only the address is passed. The outcome comes back through connectResultCallBack, whose
        // three branches all dismiss the dialog shown above.
        bluetoothManager.pairBluetooth(deviceList.get(position).getAddress());
    }

    BluetoothManager.ConnectResultCallBack connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {
        @Override
        public void success(BluetoothDevice bluetoothDevice) {
            ProgressDialog.getInstance().dismiss();
            showToast("打印机连接成功！");
            finish();
        }

        @Override
        public void close(BluetoothDevice bluetoothDevice) {
            ProgressDialog.getInstance().dismiss();
        }

        @Override
        public void fail(BluetoothDevice bluetoothDevice) {
            ProgressDialog.getInstance().dismiss();
            // Overwrites the "正在连接" text that setName wrote when the attempt began.
            infoView.setText("暂无设备连接");
            showToast("打印机连接失败！");
        }
    };

    @OnClick(R.id.titlebar_tv)
    public void OnClickView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bluetoothManager.removeConnectResultCallBack(connectResultCallBack);
    }
}
