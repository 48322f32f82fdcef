// Stand-in server: accounts. SMS codes are "sent" by printing them to the log; register, log in by
// password or code, reset the password, change the phone, save and read the profile, and the
// version check.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;

import standin.StandInServer.Fail;
import standin.StandInServer.User;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

class Accounts {
    private final StandInServer server;
    private final Random random = new Random();

    Accounts(StandInServer server) {
        this.server = server;
        server.on("getCode", this::getCode);
        server.on("registerApp", this::register);
        server.on("LoginApp", this::login);
        server.on("changePassWord", this::changePassword);
        server.on("switchPhone", this::switchPhone);
        server.on("userSave", this::userSave);
        server.on("getUserInfo", this::userInfo);
        server.on("checkVersion", this::checkVersion);
    }

    private Object getCode(Request r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail(102, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        server.codes.put(phone, code);
        StandInServer.log("SMS code for " + phone + ": " + code);
        return ok("");
    }

    /** Refuses unless code is the one last sent to phone; a code serves once. */
    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(server.codes.get(phone))) {
            throw new Fail(103, "验证码错误");
        }
        server.codes.remove(phone);
    }

    private void checkPasswords(Request r) {
        if (r.str("password").length() < 6) {
            throw new Fail(104, "密码不能低于6位数");
        }
        if (!r.str("password").equals(r.str("password_again"))) {
            throw new Fail(104, "两次密码输入不一致");
        }
    }

    private Object register(Request r) {
        String phone = r.str("phone");
        if (server.byPhone(phone) != null) {
            return fail(102, "该手机号已注册");
        }
        checkPasswords(r);
        checkCode(phone, r.str("code"));
        User user = new User();
        user.id = String.valueOf(server.users.size() + 1);
        user.phone = phone;
        user.password = r.str("password");
        user.name = "用户" + phone.substring(phone.length() - 4);
        server.users.add(user);
        server.messages.notice(user.id, 3, "", "欢迎使用", "注册成功，欢迎使用打印助手");
        return ok("");
    }

    private Object login(Request r) {
        User user = server.byPhone(r.str("phone"));
        if (user == null) {
            return fail(102, "该手机号未注册");
        }
        if (!r.str("password").isEmpty()) {
            if (!r.str("password").equals(user.password)) {
                return fail(103, "密码错误");
            }
        } else {
            checkCode(user.phone, r.str("code"));
        }
        return ok(obj("id", user.id, "token", server.newToken(user), "name", user.name,
                "headimg", user.headimg, "sex", user.sex, "signature", user.signature));
    }

    private Object changePassword(Request r) {
        User user = server.byPhone(r.str("phone"));
        if (user == null) {
            return fail(102, "该手机号未注册");
        }
        checkPasswords(r);
        checkCode(user.phone, r.str("code"));
        user.password = r.str("password");
        return ok("");
    }

    private Object switchPhone(Request r) {
        User user = r.user();
        String phone = r.str("phone");
        if (server.byPhone(phone) != null) {
            return fail(102, "该手机号已注册");
        }
        checkCode(phone, r.str("code"));
        user.phone = phone;
        return ok("");
    }

    /** Saves the profile fields sent with a value; success is status 1 here. */
    private Object userSave(Request r) {
        User user = r.user();
        if (!r.str("name").isEmpty()) user.name = r.str("name");
        if (!r.str("signature").isEmpty()) user.signature = r.str("signature");
        if (!r.str("sex").isEmpty()) user.sex = r.str("sex");
        if (!r.str("headimg").isEmpty()) {
            String headimg = r.str("headimg");
            user.headimg = headimg.startsWith("http") ? headimg : r.upload(headimg);
        }
        return obj("status", 1, "info", "保存成功", "data", "");
    }

    private Object userInfo(Request r) {
        User me = r.user();
        User user = r.str("mid").isEmpty() ? me : server.user(r.str("mid"));
        if (user == null) {
            return fail(102, "用户不存在");
        }
        return ok(obj("id", user.id, "name", user.name, "headimg", user.headimg, "signature", user.signature));
    }

    /**
     * The published version: system property print.server.version (else the seed's), its log, and
     * a link to the APK file named by print.server.apk, served as an upload.
     */
    private Object checkVersion(Request r) throws IOException {
        String version = System.getProperty("print.server.version", server.seed.version);
        String apk = System.getProperty("print.server.apk", "");
        String link = "";
        if (!apk.isEmpty()) {
            String name = "print-" + version + ".apk";
            Files.copy(new File(apk).toPath(), new File(server.uploads, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            link = r.upload(name);
        }
        return ok(obj("version", version, "log", server.seed.versionLog, "link", link));
    }
}
