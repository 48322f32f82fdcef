/*
 * Drives the app's printer flows through its screens under Robolectric, with the Bluetooth adapter
 * turned on by the shared base class. The tests cover choosing a printer model, connecting from
 * the search list, from a scanned QR code and from the paired list on the Bluetooth screen, and
 * being sent to device setup when printing with no printer connected. The scan helper writes a QR
 * code of the wanted text to a PNG file and names its path in a system property before the scanner
 * screen opens, then hands the scanner's result back to the calling screen. Printing is checked
 * through the bitmap the base class's print capture returns.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.printf.manager.BluetoothManager;
import com.soltenia.print.activity.AddDeviceActivity;
import com.soltenia.print.activity.BigBannerActivity;
import com.soltenia.print.activity.BigBannerInfoActivity;
import com.soltenia.print.activity.BluetoothActivity;
import com.soltenia.print.activity.EditNoteActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.MainActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;

/** Choosing, connecting and needing a printer. */
public class PrinterTest extends AppTest {

    @Test
    public void theModelChosenOnHomeSetsThePaperWidth() {
        // Starts already connected, so the banner printed at the end reaches the printer and its
        // bitmap can be measured.
        MainActivity main = startConnected();
        click(main, R.id.home_print_type);
        dialog().findViewById(R.id.home_select_a4).performClick();
        assertEquals("官方A4高清打印机", text(main, R.id.home_print_type));
        // The width follows from the A4 model picked in the dialog; another model gives a
        // different width.
        assertEquals(1630, printBanner(main).getWidth());
    }

    @Test
    public void aPrinterFromTheSearchListIsShownOnHomeAndReconnectsAtStart() {
        printerOn();
        // The phone is turned first, so the home screen is made anew.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class, startAgreed().getIntent()).setup();
        // Recreating before connecting checks that the rebuilt home screen, not only the first
        // instance, receives the connection.
        turned.recreate();
        MainActivity main = turned.get();
        connect(main, 1);
        assertEquals("MG-QXB002", text(main, R.id.add_device_layout));
        assertEquals("官方4寸超清打印机", text(main, R.id.home_print_type));
        // The printer goes off; the app's next start connects it again.
        BluetoothManager.getInstance(main).close();
        main.finish();
        main = startAgreed();
        assertTrue(connected());
        assertEquals("MG-QXB002", text(main, R.id.add_device_layout));
    }

    @Test
    public void aPrinterConnectsByItsQrCodeAndAWebAddressIsOnlyOpened() {
        printerOn();
        // Camera and storage permissions are granted before the scan, so the capture screen opens
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_MEDIA_LOCATION");
        MainActivity main = startAgreed();
        // A device code connects the printer and also sets the model label, checked by both
        // asserts below.
        scan(main, R.id.home_page_sao_id, "025052000003");
        assertEquals("FSC-QXB003", text(main, R.id.add_device_layout));
        assertEquals("官方2寸超清打印机", text(main, R.id.home_print_type));
        pause();
        // A web address is passed to a VIEW intent, and the connection made by the previous scan
        // stays up.
        scan(main, R.id.home_page_sao_id, "http://print.example/a:b");
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(connected());
        pause();
        click(main, R.id.add_device_layout);
        AddDeviceActivity add = next(AddDeviceActivity.class);
        // On the add-device screen a colon-separated address connects as well; that screen then
        // finishes and the home model label changes.
        scan(add, R.id.device_zxing, "02:50:52:00:00:04");
        assertTrue(add.isFinishing());
        assertEquals("官方A4高清打印机", text(main, R.id.home_print_type));
    }

    @Test
    public void aPairedPrinterConnectsFromTheBluetoothScreen() {
        printerOn();
        // The paired device is created and named before the app starts, so the Bluetooth screen
        // lists it as row 0.
        BluetoothDevice paired = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("02:50:52:00:00:02");
        shadowOf(paired).setName("MG-QXB002");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));
        MainActivity main = startAgreed();
        ARouter.getInstance().build("/activity/BluetoothActivity").navigation();
        BluetoothActivity bluetooth = next(BluetoothActivity.class);
        row(bluetooth.findViewById(R.id.bluetooth_recycler), 0).performClick();
        // Lets the queued connection work finish before checking that the screen has closed.
        idle();
        assertTrue(bluetooth.isFinishing());
        assertEquals("MG-QXB002", text(main, R.id.add_device_layout));
        assertEquals("官方4寸超清打印机", text(main, R.id.home_print_type));
    }

    /**
     * The printer is on but never connected, so both print paths below must end on the add-device
     * screen.
     */
    @Test
    public void withoutAPrinterPrintingOpensAddDevice() {
        printerOn();
        MainActivity main = startAgreed();
        home(main, 4);
        BigBannerActivity banner = next(BigBannerActivity.class);
        type(banner, R.id.big_edt, "横幅");
        click(banner, R.id.big_print);
        click(next(BigBannerInfoActivity.class), R.id.big_info_print);
        // Finding the add-device screen is itself the check; next fails if a different screen
        // started.
        next(AddDeviceActivity.class);
        pause();
        click(main, R.id.home_page_edt_id);
        EditNoteActivity note = next(EditNoteActivity.class);
        type(note, R.id.edt_note_input_et, "纸条");
        click(note, R.id.edt_note_print_btn);
        click(next(LoadImgActivity.class), R.id.print_load_btn);
        next(AddDeviceActivity.class);
    }

    /** Prints a one-character banner from the home tab and returns the print. */
    private Bitmap printBanner(MainActivity main) {
        pause();
        home(main, 4);
        BigBannerActivity banner = next(BigBannerActivity.class);
        type(banner, R.id.big_edt, "字");
        click(banner, R.id.big_print);
        click(next(BigBannerInfoActivity.class), R.id.big_info_print);
        // Waits for exactly one printed bitmap and returns it for the width check.
        return printed(1);
    }

    /** Taps the view that opens the scanner, which sees a QR code of this text. */
    private void scan(Activity activity, int id, String text) {
        // The path is set before the click because the capture screen the click starts reads the
        // image from this property.
        System.setProperty("print.scanner.image", qrCode(text).getPath());
        click(activity, id);
        CaptureActivity capture = next(CaptureActivity.class);
        // Passes the capture screen's result to the activity that started it, as a real scan
        // would.
        returnResult(capture, activity);
    }

    private static File qrCode(String text) {
        BitMatrix matrix;
        try {
            // 240 by 240 is both the encoded size and the bitmap size, so each matrix cell maps to
            // exactly one pixel.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            // An encoding failure fails the test instead of having to be declared by every caller.
            throw new AssertionError(e);
        }
        Bitmap code = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set bits become black pixels and all others white, giving the plain contrast a
                // decoder expects.
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return png(code);
    }

    private static boolean connected() {
        // Asks the app-wide manager singleton, so this sees the state any screen left behind.
        return BluetoothManager.getInstance(RuntimeEnvironment.getApplication()).isConnect();
    }
}
