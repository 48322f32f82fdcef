package com.soltenia.print;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.activity.AddDeviceActivity;
import com.soltenia.print.activity.LoginActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.SplashActivity;
import com.soltenia.print.manage.PrintfManager;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * What the tests share: the app started from its launcher against the stand-in server, the
 * screens it starts followed, background work waited for, a user logged in through the login
 * screen, a printer connected, and the lookups several test classes make.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    private static int users;

    protected StandInServer server() {
        return AppRunner.server;
    }

    /** Starts the app from SplashActivity and returns the MainActivity it opens. */
    protected MainActivity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return next(MainActivity.class);
    }

    /** Starts the app with the privacy policy already agreed to. */
    protected MainActivity startAgreed() {
        SharedPreUtils.getInstance().setValue("first", true);
        return startApp();
    }

    /** Builds and shows the activity the app started last, once it is of the given type. */
    protected <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Waits until the activity the app started last is of the given type; takes and returns its intent. */
    protected Intent started(Class<? extends Activity> type) {
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view with the given id and runs what the click posted. */
    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row i of a list, once the list has it, laid out with every row on a tall screen. */
    protected View row(View list, int i) {
        RecyclerView rows = (RecyclerView) list;
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > i);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the tile at this position of the home tab's grid. */
    protected void home(MainActivity main, int position) {
        row(main.findViewById(R.id.rv_home), position).findViewById(R.id.item_home_layout).performClick();
        idle();
    }

    /** Screens drop a tap that comes within a second (of the real clock) of the last one. */
    protected static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog shown last. */
    protected Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Registers a new user and logs in with phone and password on the login screen; returns the phone number. */
    protected String login() {
        String phone = register();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_pass);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_code, "secret1");
        click(login, R.id.login_app);
        waitUntil(() -> login.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return phone;
    }

    /** Registers a new user with the stand-in server, password "secret1"; returns the phone number. */
    protected String register() {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + users++) % 100000000);
        post("getCode", "phone", phone);
        post("registerApp", "phone", phone, "code", server().code(phone), "password", "secret1", "password_again", "secret1");
        return phone;
    }

    /** Calls the stand-in server's API directly, as the app would, and returns its answer. */
    protected String post(String method, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + method).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                return scanner.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Turns the phone's Bluetooth on and grants the location permissions that a printer search
     * needs; the stand-in printer prints into a new, empty folder.
     */
    protected void printerOn() {
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        File out = new File(System.getProperty("java.io.tmpdir"), "printer-" + System.nanoTime());
        System.setProperty("print.printer.out", out.getPath());
    }

    /** Connects the printer in this row of the add-device screen's search list, from the home tab. */
    protected void connect(MainActivity main, int row) {
        click(main, R.id.add_device_layout);
        AddDeviceActivity add = next(AddDeviceActivity.class);
        row(add.findViewById(R.id.device_recycler), row).performClick();
        idle();
        assertTrue(add.isFinishing());
    }

    /** Starts the app and connects the first printer of the search list (2-inch paper). */
    protected MainActivity startConnected() {
        printerOn();
        MainActivity main = startAgreed();
        connect(main, 0);
        pause();
        return main;
    }

    /** Waits for the stand-in printer's n-th print (from 1) and returns it. */
    protected Bitmap printed(int n) {
        File file = new File(System.getProperty("print.printer.out"), String.format("print-%04d.png", n));
        waitUntil(() -> file.length() > 0 && BitmapFactory.decodeFile(file.getPath()) != null);
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** The threads that RxJava's newThread scheduler runs now. */
    protected static Set<Thread> newThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("RxNewThreadScheduler")) threads.add(thread);
        }
        return threads;
    }

    /** How many of the picture's pixels are dark. */
    protected static int dark(Bitmap picture) {
        int count = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                count += Color.luminance(picture.getPixel(x, y)) < 0.5f ? 1 : 0;
            }
        }
        return count;
    }

    /** Writes the picture to a new PNG file. */
    protected static File png(Bitmap picture) {
        try {
            File file = File.createTempFile("picture", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands what a finished activity set as its result to the activity that started it. */
    protected void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /**
     * Constant keeps the external storage folder of the first test, as a process keeps its own:
     * every test gets that folder, so that the file provider serves Constant's folders.
     */
    @Before
    public void sameStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.APP_CACHE_IMAGE).getParent().getParent());
    }

    /** Clears what lives in static fields from one test to the next, as a new process would. */
    @After
    public void clearProcess() throws Exception {
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic(SharedPreUtils.class, "instance", null);
        setStatic(MainActivity.class, "mainActivity", null);
        setStatic(Class.forName("com.soltenia.print.manage.PrintfManager$PrintfManagerHolder"), "instance", new PrintfManager());
        // A click's debounce is lifted by a message that a failed test may have left unrun.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
