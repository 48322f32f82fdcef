// Stand-in for the printer SDK (com.printf): the Bluetooth link to the printer, played by fixed
// simulated printers instead of a radio.
//
// A search reports these printers (names pass the app's "MG"/"FSC" list filter, and the QXB00x
// code in each name is what the app maps to a paper type):
//   MG-QXB001   02:50:52:00:00:01   (2寸高清)
//   MG-QXB002   02:50:52:00:00:02   (4寸超清)
//   FSC-QXB003  02:50:52:00:00:03   (2寸超清)
//   FSC-QXB004  02:50:52:00:00:04   (A4高清)
// Any other address fails to connect. The last connected address is kept in the SharedPreferences
// file "com.printf.bluetooth", key "lastMac", for connectLastBluetooth().
// The phone's Bluetooth adapter is the real one (BluetoothAdapter.getDefaultAdapter()): when it is
// off, beginSearch() returns 2 and connecting fails. (Robolectric starts with it off;
// BluetoothAdapter.getDefaultAdapter().enable() turns it on.)
// The connection state changes at once; every callback is posted to the main thread and arrives
// when the main looper runs. One manager is kept per application; a new application (a new test)
// gets a fresh, unconnected one.
package com.printf.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.printf.model.BluetoothModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothManager {

    private static final String TAG = "BluetoothManager";
    private static final String PREFS = "com.printf.bluetooth";
    private static final String KEY_LAST_MAC = "lastMac";

    /** Simulated printers: name, MAC address, model. */
    private static final String[][] PRINTERS = {
            {"MG-QXB001", "02:50:52:00:00:01", "QXB001"},
            {"MG-QXB002", "02:50:52:00:00:02", "QXB002"},
            {"FSC-QXB003", "02:50:52:00:00:03", "QXB003"},
            {"FSC-QXB004", "02:50:52:00:00:04", "QXB004"},
    };

    private static BluetoothManager instance;

    private final Context context;
    private final List<ScanBlueCallBack> scanBlueCallBacks = new CopyOnWriteArrayList<>();
    private final List<ConnectResultCallBack> connectResultCallBacks = new CopyOnWriteArrayList<>();
    private volatile boolean searching;
    private volatile BluetoothDevice connectedDevice;
    private volatile String[] connectedPrinter;

    private BluetoothManager(Context context) {
        this.context = context;
    }

    public static synchronized BluetoothManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new BluetoothManager(app);
        }
        return instance;
    }

    /** The printer connected through the current manager, or null. */
    static synchronized String[] connectedPrinter() {
        return instance == null ? null : instance.connectedPrinter;
    }

    public interface ScanBlueCallBack {
        void scanDevice(BluetoothModel bluetoothModel);
    }

    public interface ConnectResultCallBack {
        void success(BluetoothDevice bluetoothDevice);

        void close(BluetoothDevice bluetoothDevice);

        void fail(BluetoothDevice bluetoothDevice);
    }

    public void addScanBlueCallBack(ScanBlueCallBack callBack) {
        scanBlueCallBacks.add(callBack);
    }

    public void removeScanBlueCallBack(ScanBlueCallBack callBack) {
        scanBlueCallBacks.remove(callBack);
    }

    public void addConnectResultCallBack(ConnectResultCallBack callBack) {
        connectResultCallBacks.add(callBack);
    }

    public void removeConnectResultCallBack(ConnectResultCallBack callBack) {
        connectResultCallBacks.remove(callBack);
    }

    public boolean isConnect() {
        return connectedDevice != null;
    }

    /**
     * Starts a search: 1 when it started, 2 when the adapter is off (the caller then asks to turn
     * it on), 0 when the phone has no Bluetooth. Each simulated printer is reported through the
     * scan callbacks, unless stopSearch() comes first.
     */
    public int beginSearch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return 0;
        }
        if (!adapter.isEnabled()) {
            return 2;
        }
        searching = true;
        post(new Runnable() {
            @Override
            public void run() {
                for (String[] printer : PRINTERS) {
                    if (!searching) {
                        return;
                    }
                    int state = printer == connectedPrinter ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE;
                    BluetoothModel model = new BluetoothModel(printer[0], printer[1], state);
                    for (ScanBlueCallBack callBack : scanBlueCallBacks) {
                        callBack.scanDevice(model);
                    }
                }
                searching = false;
            }
        });
        return 1;
    }

    public void stopSearch() {
        searching = false;
    }

    /** Asks the user to turn Bluetooth on; the answer comes to onActivityResult(requestCode). */
    public void openBluetoothAdapter(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /**
     * Connects to the printer at this address (any letter case). A simulated printer connects when
     * the adapter is on; success() then gets its BluetoothDevice. Otherwise fail() is called.
     */
    public void pairBluetooth(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = mac == null ? "" : mac.trim();
        String[] printer = null;
        for (String[] p : PRINTERS) {
            if (p[1].equalsIgnoreCase(address)) {
                printer = p;
            }
        }
        final BluetoothDevice device = remoteDevice(adapter, printer == null ? address : printer[1]);
        if (printer == null || device == null || !adapter.isEnabled()) {
            Log.i(TAG, "connect failed: " + mac);
            post(new Runnable() {
                @Override
                public void run() {
                    for (ConnectResultCallBack callBack : connectResultCallBacks) {
                        callBack.fail(device);
                    }
                }
            });
            return;
        }
        setName(device, printer[0]);
        connectedDevice = device;
        connectedPrinter = printer;
        prefs().edit().putString(KEY_LAST_MAC, printer[1]).apply();
        post(new Runnable() {
            @Override
            public void run() {
                for (ConnectResultCallBack callBack : connectResultCallBacks) {
                    callBack.success(device);
                }
            }
        });
    }

    /** Reconnects the printer connected last, if there is one and nothing is connected now. */
    public void connectLastBluetooth() {
        String mac = prefs().getString(KEY_LAST_MAC, null);
        if (mac != null && !isConnect()) {
            pairBluetooth(mac);
        }
    }

    /** Disconnects; the close callbacks get the printer that was connected. */
    public void close() {
        final BluetoothDevice device = connectedDevice;
        if (device == null) {
            return;
        }
        connectedDevice = null;
        connectedPrinter = null;
        post(new Runnable() {
            @Override
            public void run() {
                for (ConnectResultCallBack callBack : connectResultCallBacks) {
                    callBack.close(device);
                }
            }
        });
    }

    /** Makes a label printer feed the paper to the next gap between labels. */
    public void adjustGap() {
        String[] printer = connectedPrinter;
        if (printer != null) {
            Log.i(TAG, printer[0] + ": paper fed to the next label gap");
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The adapter's device for this address, or null when the address is not a valid one. */
    private static BluetoothDevice remoteDevice(BluetoothAdapter adapter, String mac) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    /**
     * A real device tells its own name. Under Robolectric (the JVM host) the name is kept by the
     * device's shadow, so it is set there.
     */
    private static void setName(BluetoothDevice device, String name) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot name " + device + ": " + e);
        }
    }
}
