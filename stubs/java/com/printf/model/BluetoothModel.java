// Stand-in for the printer SDK (com.printf): one printer found by a Bluetooth search.
package com.printf.model;

public class BluetoothModel {

    private final String bluetoothName;
    private final String bluetoothMac;
    private final int bluetoothState;

    /**
     * @param bluetoothState the device's bond state, a BluetoothDevice.BOND_* value
     */
    public BluetoothModel(String bluetoothName, String bluetoothMac, int bluetoothState) {
        this.bluetoothName = bluetoothName;
        this.bluetoothMac = bluetoothMac;
        this.bluetoothState = bluetoothState;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public int getBluetoothState() {
        return bluetoothState;
    }
}
