// Stand-in for the printer SDK (com.printf): asks the connected printer what it is. The answer is
// the simulated printer's model code (e.g. "QXB001"), see BluetoothManager.
package com.printf.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.printf.model.PrinterInfo;

public class PrintfInfoManager {

    /** getError code: no printer is connected. */
    private static final int ERROR_NOT_CONNECTED = 1;

    private static final PrintfInfoManager instance = new PrintfInfoManager();

    private volatile PrinterInfo printerInfo;

    private PrintfInfoManager() {
    }

    public static PrintfInfoManager getInstance(Context context) {
        return instance;
    }

    public interface GetPrinterCmdCallBack {
        void getSuccess();

        void getError(int errorCode);

        void getComplete();
    }

    /**
     * Queries the connected printer. On the main thread, getSuccess() follows once getPrinterInfo()
     * holds the answer, or getError(1) when nothing is connected; getComplete() comes last.
     */
    public void getPrinterModel(final GetPrinterCmdCallBack callBack) {
        final String[] printer = BluetoothManager.connectedPrinter();
        if (printer != null) {
            printerInfo = new PrinterInfo(printer[2], printer[0], printer[1]);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (printer != null) {
                    callBack.getSuccess();
                } else {
                    callBack.getError(ERROR_NOT_CONNECTED);
                }
                callBack.getComplete();
            }
        });
    }

    /** The last answer of getPrinterModel(), or null before any. */
    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }
}
