// Stand-in for the printer SDK (com.printf): sends APL (label language) commands to the printer.
package com.printf.manager;

import android.content.Context;
import android.util.Log;

import com.printf.model.APLPrinterModel;

public class PrintfAPLManager {

    private static final PrintfAPLManager instance = new PrintfAPLManager();

    private PrintfAPLManager() {
    }

    public static PrintfAPLManager getInstance(Context context) {
        return instance;
    }

    /** Sends the environment settings to the connected printer, if one is connected. */
    public void getPrinterEnvironmentSetCMD(APLPrinterModel model) {
        String[] printer = BluetoothManager.connectedPrinter();
        if (printer != null) {
            Log.i("PrintfAPLManager", printer[0] + ": environment settings sent");
        }
    }
}
