/*
 * Walks the settings screen of a logged-in user, and the update check made at app start. Settings
 * are reached through settings(), and web pages are checked by the URL that Robolectric's WebView
 * shadow last loaded. The update test changes the server's offered version and APK file through
 * system properties, and clears them in finally so later tests see the default offer.
 */
package com.soltenia.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.print.activity.AboutUsActivity;
import com.soltenia.print.activity.LoginActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.MainWebViewActivity;
import com.soltenia.print.activity.NewbieActivity;
import com.soltenia.print.activity.SettingActivity;
import com.soltenia.print.activity.UseHelpActivity;
import com.soltenia.print.customview.VersionUpDateProgressBar;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.SharedPreUtils;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;

/** Settings, about and help, and the update check at start. */
public class SettingsTest extends AppTest {

    private SettingActivity settings() {
        login();
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_setting);
        return next(SettingActivity.class);
    }

    private String loadedUrl(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void clearCacheOpenAgreementAndLogOut() throws Exception {
        // A 2 MiB file (2 << 20 = 2,097,152 bytes) is put in the cache, so the size label has a
        // non-zero MB value before clearing.
        FileUtils.writeByteArrayToFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"), new byte[2 << 20]);
        SettingActivity setting = settings();
        TextView cache = setting.findViewById(R.id.setting_cache_view);
        assertTrue(cache.getText().toString().endsWith("MB"));
        click(setting, R.id.setting_clean_data);
        // Clearing completes after the tap, so the test polls the label until it reads 0MB, and
        // only then expects the cache directory to be empty.
        waitUntil(() -> "0MB".equals(cache.getText().toString()));
        assertEquals(0, setting.getCacheDir().list().length);

        click(setting, R.id.setting_xieyi);
        String agreement = loadedUrl(next(MainWebViewActivity.class).findViewById(R.id.main_webview_id));
        assertEquals(System.getProperty("print.server") + "/pinter/privacy.html", agreement);

        click(setting, R.id.setting_login_out);
        // Logging out needs the confirm dialog's positive button. After it, the login screen
        // opens, settings finishes, and both the login flag and the token are cleared.
        dialog().findViewById(R.id.dialog_tips_positive).performClick();
        next(LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(SharedPreUtils.getInstance().getValue("login", false));
        assertEquals("", SharedPreUtils.getInstance().getValue("token", ""));
    }

    @Test
    public void aboutUsAndHelpPages() {
        SettingActivity setting = settings();
        click(setting, R.id.setting_about);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("Print", text(about, R.id.about_name));
        assertEquals("版本 1.4.3", text(about, R.id.about_version));

        click(setting, R.id.setting_uhelp);
        UseHelpActivity help = next(UseHelpActivity.class);
        RecyclerView list = help.findViewById(R.id.good_friend_rv);
        // The help list arrives from the server; once it has its three entries, row 0 opens its
        // page in NewbieActivity with a matching title and URL.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).findViewById(R.id.item_use_help_txt).performClick();
        NewbieActivity page = next(NewbieActivity.class);
        assertEquals("如何连接打印机", text(page, R.id.titlebar_tv));
        assertEquals(System.getProperty("print.server") + "/pinter/help-1.html", loadedUrl(page.findViewById(R.id.webview_img)));
    }

    @Test
    public void updateOfferedOnlyWhenNewer() throws Exception {
        File apkDir = new File(Constant.APP_CACHE_APK);
        // The APK cache folder is deleted first, so its reappearance shows the start-up check has
        // run. Under the default offer, any dialog present must not be the update offer.
        FileUtils.deleteDirectory(apkDir);
        startAgreed();
        waitUntil(apkDir::exists);
        Dialog shown = dialog();
        assertTrue(shown == null || shown.findViewById(R.id.up_dialog_info) == null);

        // 300000 bytes from a fixed seed give a file whose exact copy can be compared after
        // download.
        byte[] apk = new byte[300000];
        new Random(1).nextBytes(apk);
        File offered = File.createTempFile("print", ".apk");
        Files.write(offered.toPath(), apk);
        // With version 144 offered, the dialog appears, and the download is expected to be saved
        // under the version as 144.apk.
        System.setProperty("print.server.version", "144");
        System.setProperty("print.server.apk", offered.getPath());
        try {
            startAgreed();
            waitUntil(() -> dialog() != null && dialog().findViewById(R.id.up_dialog_info) != null);
            Dialog offer = dialog();
            assertTrue(((TextView) offer.findViewById(R.id.up_dialog_info)).getText().toString().contains("修复已知问题"));
            offer.findViewById(R.id.up_dialog_btn).performClick();
            Dialog progress = dialog();
            Intent[] install = new Intent[1];
            // Started intents are drained until an ACTION_VIEW one turns up; any other intent is
            // skipped and dropped, and the loop also stops when the queue is empty, so the poll
            // retries.
            waitUntil(() -> {
                for (Intent i; install[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    install[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
                }
                return install[0] != null;
            });
            // The install intent must carry the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(apkDir, "144.apk").toPath()));
            // The bar's progress field is private, so it is read by reflection; 100 shows the
            // whole file was counted as received.
            Field percent = VersionUpDateProgressBar.class.getDeclaredField("progress");
            percent.setAccessible(true);
            assertEquals(100, percent.get(progress.findViewById(R.id.round_version_progress)));
        } finally {
            System.clearProperty("print.server.version");
            System.clearProperty("print.server.apk");
        }
    }
}
