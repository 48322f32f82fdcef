package com.galmedex.label.model;

/**
 * A printer found by the Bluetooth search, as the device list shows it.
 */
public class LabelBluetoothMode {
    private String bluetoothName;
    private String bluetoothMac;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }
}
