/*
 * Exercises the logged-in user's "me" tab against the test server: changing the phone number with
 * an SMS code, editing name, signature, sex and avatar, and the unread-letters badge. Tests reach
 * the tab through meTab() and read the session token that login stored in SharedPreUtils, which
 * they use to call the API directly with post(). Server-side effects are polled with waitUntil,
 * because the app's requests complete later than the tap that starts them.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltenia.print.activity.AccountSecurityActivity;
import com.soltenia.print.activity.ChangePhoneActivity;
import com.soltenia.print.activity.EdtDataActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.SettingActivity;
import com.soltenia.print.util.SharedPreUtils;

import org.junit.Test;

import java.util.Collections;

/** The "me" tab of a logged-in user: account security, profile and the letters badge. */
public class ProfileTest extends AppTest {

    /** Logs in, starts the app and opens the "me" tab. */
    private MainActivity meTab() {
        login();
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        return main;
    }

    private String token() {
        // The value is read afresh on each call, so it reflects whatever token is stored at that
        // moment, or "" when none is.
        return SharedPreUtils.getInstance().getValue("token", "");
    }

    @Test
    public void changePhoneFromAccountSecurity() {
        MainActivity main = meTab();
        click(main, R.id.my_setting);
        click(next(SettingActivity.class), R.id.setting_account);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        click(security, R.id.account_change_phone);
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        // The number is built from the clock so each run uses an unused phone. nanoTime/1000 is
        // taken mod 10^8 and zero-padded to eight digits after 136, giving eleven digits; for
        // example, 12345 becomes 13600012345.
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        type(change, R.id.change_phone_edt, phone);
        click(change, R.id.change_phone_code_btn);
        // The code is read back from the server once it has been issued, so the test needs no real
        // SMS.
        waitUntil(() -> server().code(phone) != null);
        type(change, R.id.change_phone_code, server().code(phone));
        click(change, R.id.change_phone_submit);
        waitUntil(change::isFinishing);
        // A fresh AccountSecurityActivity is built, so the phone it shows comes from the state
        // after the change and not from the old screen.
        security = org.robolectric.Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The number is masked as its first three digits, four stars and its last four; for
        // example, 13600012345 is shown as 136****2345.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(security, R.id.account_phone));
        // LoginApp must now know the new number; the test expects status 101 in the reply for it.
        assertTrue(post("LoginApp", "phone", phone, "code", "", "password", "secret1").contains("\"status\":101"));
    }

    /** The soft keyboard of the given height opens (0: closes) over the screen, as its listener measures it. */
    private void keyboard(Activity activity, int height) {
        // The decor view is laid out taller than the visible frame by height, and global layout is
        // fired. A listener comparing the two sizes then sees that many pixels covered, and height
        // 0 makes them equal again.
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        decor.layout(0, 0, visible.width(), visible.height() + height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void editProfileShowsOnMeTab() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.my_edt_data);
        EdtDataActivity edit = next(EdtDataActivity.class);
        // The keyboard is opened before typing and closed after, so the screen's keyboard listener
        // runs in both directions around the edits.
        keyboard(edit, 800);
        type(edit, R.id.edt_nike_name, "小明");
        type(edit, R.id.edt_signature, "爱打印");
        keyboard(edit, 0);
        click(edit, R.id.edt_select_sex);
        Dialog sex = dialog();
        // Row 0 of the sex dialog is the choice later expected as 男 in preferences.
        row(sex.findViewById(R.id.sex_recycler), 0).findViewById(R.id.item_text_view_id).performClick();
        click(edit, R.id.edt_head_img);
        // The picture selector UI is skipped: a blank 64x64 PNG is given as both path and cut path
        // and passed straight to the selector's static result listener.
        String picked = png(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)).getPath();
        LocalMedia media = new LocalMedia();
        media.setPath(picked);
        media.setCutPath(picked);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The upload and save finish later than the callback, so the test polls until the avatar
        // URL under /pinter/Uploads/ appears in the user info.
        waitUntil(() -> post("getUserInfo", "token", token()).contains("/pinter/Uploads/"));
        String info = post("getUserInfo", "token", token());
        assertTrue(info, info.contains("\"name\":\"小明\"") && info.contains("\"signature\":\"爱打印\""));
        // The stored avatar must be an absolute URL on the print.server base.
        assertTrue(SharedPreUtils.getInstance().getValue("headimg", "").startsWith(System.getProperty("print.server") + "/pinter/Uploads/"));
        assertEquals("男", SharedPreUtils.getInstance().getValue("sex", ""));
        // Tapping the title bar leaves the edit screen; the me tab must then show the new name and
        // signature.
        click(edit, R.id.titlebar_tv);
        assertEquals("小明", text(main, R.id.my_nikeName));
        assertEquals("爱打印", text(main, R.id.my_signature));
    }

    @Test
    public void lettersBadge() {
        String friend = register();
        // A second user is logged in through the API. Each regex keeps the value of the last token
        // or id key in the reply, because the leading .* is greedy.
        String friendToken = post("LoginApp", "phone", friend, "code", "", "password", "secret1").replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        String friendId = post("getUserInfo", "token", friendToken).replaceAll(".*\"id\":\"([^\"]+)\".*", "$1");
        login();
        String me = SharedPreUtils.getInstance().getValue("mid", "");
        // Both users follow each other before the friend sends one letter to the logged-in user.
        post("FollowFriends", "token", token(), "yid", friendId);
        post("FollowFriends", "token", friendToken, "yid", me);
        post("letterSend", "token", friendToken, "uid", friendId, "yid", me, "img", "note.png");
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        TextView count = main.findViewById(R.id.my_message_count);
        // The badge stays hidden until the unread count arrives, so its visibility is the signal
        // that the count is ready to read.
        waitUntil(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());
    }
}
