/*
 * Drives the account screens end to end through Robolectric: each test opens the login screen from
 * the main screen, fills fields and clicks buttons, then checks toasts, finishing activities and
 * stored preferences. SMS codes are read back from server() once the send button starts counting
 * down. logsIn posts straight to LoginApp, so each test confirms what the server now accepts
 * without going through the UI.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.soltenia.print.activity.ChangePassWordActivity;
import com.soltenia.print.activity.LoginActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.RegisterActivity;
import com.soltenia.print.util.SharedPreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registering, logging in and resetting the password, from the "me" tab of a new start. */
public class AccountTest extends AppTest {

    /** Opens the "me" tab's settings entry, which leads a logged-out user to the login screen. */
    private LoginActivity loginScreen(MainActivity main) {
        // The first click goes to the "me" tab and the second to its settings entry; the login
        // screen is the activity that second click starts.
        click(main, R.id.my_btn);
        click(main, R.id.my_setting);
        return next(LoginActivity.class);
    }

    /** Asks for an SMS code on the screen and waits for the button's countdown. */
    private String code(Activity screen, int button, String phone) {
        click(screen, button);
        TextView codeBtn = screen.findViewById(button);
        // Waits for the countdown text so the code request has been handled before server().code
        // reads the code back.
        waitUntil(() -> codeBtn.getText().toString().endsWith("秒"));
        assertFalse(codeBtn.isClickable());
        return server().code(phone);
    }

    /**
     * A password login with an empty code; it is true only when the raw response contains a status
     * of 101, so any other status or error body counts as a refusal.
     */
    private boolean logsIn(String phone, String password) {
        return post("LoginApp", "phone", phone, "code", "", "password", password).contains("\"status\":101");
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = loginScreen(startAgreed());
        click(login, R.id.login_register);
        RegisterActivity register = next(RegisterActivity.class);
        // 137 plus eight zero-padded digits from the microsecond clock gives an eleven-digit
        // number that changes per run, e.g. nanoTime/1000 = 1234567890123 keeps 67890123, giving
        // 13767890123.
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        type(register, R.id.register_phone, phone);
        type(register, R.id.register_code, code(register, R.id.register_code_btn, phone));
        type(register, R.id.register_pass, "secret1");
        // The mismatched confirmation is read from the latest toast right after the click, with no
        // wait, before the confirmation is corrected on the same screen.
        type(register, R.id.register_pass_again, "secret2");
        click(register, R.id.register_app);
        assertEquals("两次密输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_pass_again, "secret1");
        click(register, R.id.register_app);
        // A finishing screen alone does not prove the account exists, so the password is then
        // checked against the server.
        waitUntil(register::isFinishing);
        assertTrue(logsIn(phone, "secret1"));
    }

    @Test
    public void logInWithPasswordThenWithCode() {
        String phone = register();
        MainActivity main = startAgreed();
        LoginActivity login = loginScreen(main);
        type(login, R.id.login_phone, phone);
        // In password mode the login_code field takes the password; a wrong one must bring the
        // password-error toast before the right one is tried.
        type(login, R.id.login_code, "wrong-pass");
        click(login, R.id.login_app);
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_code, "secret1");
        click(login, R.id.login_app);
        waitUntil(login::isFinishing);
        // Logging in finishes the first main screen as well and starts a new MainActivity, whose
        // profile tab is checked next.
        assertTrue(main.isFinishing());
        MainActivity restarted = next(MainActivity.class);
        click(restarted, R.id.my_btn);
        // The nickname is the fixed prefix plus the last four digits: for 13767890123,
        // substring(7) gives 0123.
        assertEquals("用户" + phone.substring(7), text(restarted, R.id.my_nikeName));
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        assertEquals(phone, prefs.getValue("phone", ""));
        // Kept so the code login below can be shown to store a different token.
        String firstToken = prefs.getValue("token", "");

        // A second login screen is built directly, and clicking login_codes switches it to code
        // login.
        LoginActivity byCode = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(byCode, R.id.login_codes);
        type(byCode, R.id.login_phone, phone);
        String sent = code(byCode, R.id.login_code_btn, phone);
        // Sends 0 as the code to get the code-error toast before the real code is entered.
        type(byCode, R.id.login_code, "0");
        click(byCode, R.id.login_app);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(byCode, R.id.login_code, sent);
        click(byCode, R.id.login_app);
        waitUntil(byCode::isFinishing);
        // The code login must store a new token, so the stored value has to differ from the one
        // saved after the password login.
        assertFalse(firstToken.equals(prefs.getValue("token", "")));
    }

    @Test
    public void resetPasswordFromLogin() {
        String phone = register();
        LoginActivity login = loginScreen(startAgreed());
        // On the login screen this button opens the password-change screen, which uses the
        // register_* field ids.
        click(login, R.id.login_code_btn);
        ChangePassWordActivity change = next(ChangePassWordActivity.class);
        type(change, R.id.register_phone, phone);
        type(change, R.id.register_code, code(change, R.id.register_code_btn, phone));
        type(change, R.id.register_pass, "newpass1");
        type(change, R.id.register_pass_again, "newpass1");
        click(change, R.id.register_app);
        waitUntil(change::isFinishing);
        // Both checks go to the server: the new password is accepted and the old secret1 no longer
        // is.
        assertTrue(logsIn(phone, "newpass1"));
        assertFalse(logsIn(phone, "secret1"));
    }
}
