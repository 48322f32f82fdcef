/*
 * Lets the user discover Bluetooth printers and connect to one. onCreate binds the views, then
 * initData registers connection and scan callbacks with the shared BluetoothManager and wires the
 * list to bluetoothModels. setData starts a scan if location permission is already held, and
 * setLister hooks item taps to pairing. Each device the scan reports is appended and shown;
 * tapping one pairs by its MAC, a successful connection closes the screen, and onDestroy stops the
 * scan and unregisters both callbacks.
 */
package com.galmedex.label.actvity;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.galmedex.label.adapter.LabelAddDeviceAdapter;
import com.galmedex.label.model.LabelBluetoothMode;
import com.galmedex.label.utils.PermissionUtil;
import com.galmedex.label.utils.ToastUtils;
import com.printf.manager.BluetoothManager;
import com.printf.model.BluetoothModel;

import java.util.ArrayList;

public class LabelAddDeviceActivity extends BaseActivity {

    @BindView(R.id.rl_label_add_device_recyclist)
    RecyclerView rl_label_add_device_recyclist;
    @BindView(R.id.rl_label_add_device_back)
    RelativeLayout rl_label_add_device_back;
    LabelAddDeviceAdapter addDeviceRecyclerAdapter;
    /**
     * The adapter is built on this same list, so items added here appear once notifyItemInserted
     * is called.
     */
    ArrayList<LabelBluetoothMode> bluetoothModels;

    /**
     * Set only in initData, which is why onDestroy checks it for null before using it.
     */
    BluetoothManager instance;
    private BluetoothManager.ConnectResultCallBack connectResultCallBack;
    private BluetoothManager.ScanBlueCallBack scanBlueCallBack;
    LabelBluetoothMode bluetoothMode;//单个的蓝牙模型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_add_device);
        ButterKnife.bind(this);
        // The order matters: initData creates the list and adapter that the scan results and the
        // listeners in setLister rely on.
        initData();
        setData();
        setLister();
    }


    /**
     * Shows a searching message and starts discovery; devices arrive later, one at a time, through
     * scanBlueCallBack.
     */
    public void beginSearch() {
        ToastUtils.ToastText(getResources().getString(R.string.searching), context);
        instance.beginSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance.stopSearch();
            instance.removeConnectResultCallBack(connectResultCallBack);
            instance.removeScanBlueCallBack(scanBlueCallBack);
        }
    }

    /**
     * An existing connection is closed first, so pairing starts from a disconnected manager; with
     * a printer connected, tapping another runs close and then pairBluetooth with the new MAC.
     */
    public void PairBluetooth(String mac) {
        if (instance.isConnect()) {
            instance.close();
        }
        instance.pairBluetooth(mac);
    }

    public void initData() {
        connectResultCallBack = new BluetoothManager.ConnectResultCallBack() {
            @Override
            public void success(BluetoothDevice bluetoothDevice) {
                ToastUtils.ToastText(getResources().getString(R.string.connected) + bluetoothDevice.getName(), context);
                // Finishing on success returns the user to the previous screen as soon as a
                // printer is connected.
                finish();
            }

            @Override
            public void close(BluetoothDevice bluetoothDevice) {
                ToastUtils.ToastText(getResources().getString(R.string.disconnected), context);
            }

            @Override
            public void fail(BluetoothDevice bluetoothDevice) {
                ToastUtils.ToastText(getResources().getString(R.string.connect_fail), context);
            }
        };
        scanBlueCallBack = new BluetoothManager.ScanBlueCallBack() {
            @Override
            public void scanDevice(BluetoothModel bluetoothModel) {
                // A new model is made for each report, so a device reported twice shows up twice
                // in the list.
                bluetoothMode = new LabelBluetoothMode();
                bluetoothMode.setBluetoothName(bluetoothModel.getBluetoothName());
                bluetoothMode.setBluetoothMac(bluetoothModel.getBluetoothMac());
                bluetoothModels.add(bluetoothMode);
                // The new item sits at index size - 1, so only that row is inserted rather than
                // rebinding the whole list.
                addDeviceRecyclerAdapter.notifyItemInserted(bluetoothModels.size() - 1);
            }
        };
        instance = BluetoothManager.getInstance(context);
        instance.addConnectResultCallBack(connectResultCallBack);
        instance.addScanBlueCallBack(scanBlueCallBack);
        bluetoothModels = new ArrayList<>();
        addDeviceRecyclerAdapter = new LabelAddDeviceAdapter(context, bluetoothModels);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rl_label_add_device_recyclist.setLayoutManager(manager);
        rl_label_add_device_recyclist.setAdapter(addDeviceRecyclerAdapter);

    }

    public void setData() {
        // Without the permission no scan starts here; the search starts in
        // onRequestPermissionsResult once it is granted.
        if (PermissionUtil.checkLocationPermission(context)) {
            beginSearch();
        }
    }


    public void setLister() {
        addDeviceRecyclerAdapter.setClickItemLister(new LabelAddDeviceAdapter.ClickItemLister() {
            @Override
            public void clickItem(int position) {
                // position indexes bluetoothModels directly, since the adapter renders that same
                // list.
                PairBluetooth(bluetoothModels.get(position).getBluetoothMac());
            }
        });
        rl_label_add_device_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10001 is handled, and the scan starts only if the first result was
        // granted; an empty result, as when the request is cancelled, does nothing.
        if (requestCode == 10001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                beginSearch();
            }
        }
    }
}
