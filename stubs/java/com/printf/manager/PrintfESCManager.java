// Stand-in for the printer SDK (com.printf): prints images on the connected printer in ESC mode.
//
// The simulated printer's paper is a folder: every printed copy is written there as a PNG of the
// bitmap received, named print-0001.png, print-0002.png... in print order (numbering goes on
// after the highest file already there). The folder is the Java system property
// "print.printer.out", by default "printer-out" under java.io.tmpdir. The left margin is not
// drawn into the file.
// Results go to the callbacks on the main thread: 1 = printed, 2 = failed (no printer connected,
// no bitmap, or the file could not be written).
package com.printf.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.printf.interfaceCall.MultiplePrintfResultCallBack;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.model.ESCPrinterModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintfESCManager {

    private static final String TAG = "PrintfESCManager";
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;

    private static final PrintfESCManager instance = new PrintfESCManager();

    private PrintfESCManager() {
    }

    public static PrintfESCManager getInstance(Context context) {
        return instance;
    }

    /** Prints one copy, on the caller's thread. */
    public void printfBitmapSingle(Bitmap bitmap, int left, final PrintfResultCallBack callBack) {
        final int result = BluetoothManager.connectedPrinter() == null ? FAIL : print(bitmap);
        post(new Runnable() {
            @Override
            public void run() {
                callBack.callBack(result);
            }
        });
    }

    /**
     * Prints the images in order on a worker thread; each image is a group (numbered from 1) of
     * getNumber() copies.
     */
    public void printfESCPrinterModelAsync(final List<ESCPrinterModel> models, final MultiplePrintfResultCallBack callBack) {
        final List<ESCPrinterModel> jobs = new ArrayList<>(models);
        ThreadExecutorManager.getInstance(null).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (BluetoothManager.connectedPrinter() == null) {
                    complete(callBack, FAIL);
                    return;
                }
                int result = SUCCESS;
                for (int i = 0; i < jobs.size(); i++) {
                    ESCPrinterModel model = jobs.get(i);
                    if (printGroup(model.getBitmap(), model.getNumber(), i + 1, callBack) != SUCCESS) {
                        result = FAIL;
                    }
                }
                complete(callBack, result);
            }
        });
    }

    /** Prints number copies of one page as the group index, on the caller's thread. */
    public void printPDFBitmaps(Bitmap bitmap, int left, int number, MultiplePrintfResultCallBack callBack, int index) {
        if (BluetoothManager.connectedPrinter() == null) {
            complete(callBack, FAIL);
            return;
        }
        complete(callBack, printGroup(bitmap, number, index, callBack));
    }

    private int printGroup(Bitmap bitmap, int number, final int groupIndex, final MultiplePrintfResultCallBack callBack) {
        int groupResult = SUCCESS;
        for (int copy = 1; copy <= number; copy++) {
            final int result = print(bitmap);
            final int listIndex = copy;
            if (result != SUCCESS) {
                groupResult = FAIL;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callBack.printfIndexResult(result, groupIndex, listIndex);
                }
            });
        }
        final int result = groupResult;
        post(new Runnable() {
            @Override
            public void run() {
                callBack.printfGroupCompleteResult(groupIndex, result);
            }
        });
        return result;
    }

    private void complete(final MultiplePrintfResultCallBack callBack, final int result) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.printfCompleteResult(result);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Writes the bitmap as the next numbered PNG of the output folder. */
    private static synchronized int print(Bitmap bitmap) {
        if (bitmap == null) {
            return FAIL;
        }
        File dir = new File(System.getProperty("print.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "printer-out").getPath()));
        dir.mkdirs();
        int last = 0;
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (name.matches("print-\\d+\\.png")) {
                    last = Math.max(last, Integer.parseInt(name.substring(6, name.length() - 4)));
                }
            }
        }
        File file = new File(dir, String.format("print-%04d.png", last + 1));
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return FAIL;
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return FAIL;
        }
        Log.i(TAG, "printed " + bitmap.getWidth() + "x" + bitmap.getHeight() + " to " + file);
        return SUCCESS;
    }
}
