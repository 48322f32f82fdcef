/*
 * Opens the share dialog from the me tab and taps its platforms by row index, checking the toast
 * each one leaves: row 4 copies the link, row 3 fails, and row 0 reports that the app is missing.
 * Once that package is installed, row 1 must show no toast at all.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.soltenia.print.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {

    @Test
    public void meTabSharesTheAppLink() {
        login();
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_share);
        Dialog share = dialog();

        tap(share, 4);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip holds the share link as a URI, not as plain text.
        assertEquals("https://share.example/index.html", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(share, 3);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        tap(share, 0);
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        // Installing a package under this name makes the app's installed check pass, which is what
        // changes the outcome of the next tap.
        shadowOf(main.getPackageManager()).installPackage(weChat);
        // The toast log is reset, so the count below sees only what row 1 produced.
        ShadowToast.reset();
        tap(share, 1);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private void tap(Dialog share, int platform) {
        row(share.findViewById(R.id.share_recycler), platform).performClick();
        // idle() runs the click's queued work, so its toast is shown before the test reads it.
        idle();
    }
}
