// Local API server: sign-in (phone + SMS code, account + password), registration with a phone number
// or an e-mail address and its account-free checks, codes, forgotten and reset passwords, binding a
// phone number. Codes go through the State's SMS-gateway stand-in, which keeps and prints them.
package localapi;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public class AccountApi implements Router.Area {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private final State state;

    public AccountApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.on("jiayin_get_validcode", this::sendCode)
                .on("mobile_login", this::login)
                .on("kids_checkuser", this::checkUser)
                .on("app_checkmobile", r -> registerCode(r.str("username"), true))
                .on("app_checkEmail", r -> registerCode(r.str("username"), false))
                .on("kids_registersms", r -> register(r, r.str("nickname"), true))
                .on("kids_registeremail", r -> register(r, r.str("username"), false))
                .on("kids_reset_password", this::resetPassword)
                .on("kidshd_validsms", this::bindCode)
                .on("kidshd_bind_phone", this::bindPhone);
    }

    private static boolean isMobile(String s) {
        return MOBILE.matcher(s).matches();
    }

    /** True (and the code used up) when the code is the last one sent to the account. */
    private boolean takeCode(String account, String code) {
        synchronized (state) {
            if (code.isEmpty() || !code.equals(state.smsCodes.get(account))) {
                return false;
            }
            state.smsCodes.remove(account);
            return true;
        }
    }

    private static JsonObject signedIn(State.User user) {
        return Json.reply(200, "登录成功", "user_info", Json.obj("user_id", user.id, "apptoken", user.token));
    }

    /** jiayin_get_validcode {username, usertype "phone"|"email"}: a code for sign-in or a new password. */
    private JsonObject sendCode(Router.Req r) {
        String account = r.str("username");
        boolean phone = !r.str("usertype").equals("email");
        if (phone ? !isMobile(account) : !EMAIL.matcher(account).matches()) {
            return Json.reply(0, phone ? "手机号格式不正确" : "邮箱格式不正确");
        }
        state.sendCode(account);
        return Json.reply(200, "验证码已发送");
    }

    /** mobile_login {mobile, checkcode} (a new number gets an account) or {mobile (phone or e-mail), password}. */
    private JsonObject login(Router.Req r) {
        String account = r.str("mobile");
        if (r.body.has("checkcode")) {
            if (!isMobile(account)) {
                return Json.reply(0, "手机号格式不正确");
            }
            if (!takeCode(account, r.str("checkcode"))) {
                return Json.reply(0, "验证码错误");
            }
            synchronized (state) {
                State.User user = state.userByAccount(account);
                return signedIn(user != null ? user : state.addUser(account));
            }
        }
        synchronized (state) {
            State.User user = state.userByAccount(account);
            if (user == null || user.password.isEmpty() || !user.password.equals(r.str("password"))) {
                return Json.reply(0, "账号或密码错误");
            }
            return signedIn(user);
        }
    }

    /** kids_checkuser {username}: 1 when no account uses it. */
    private JsonObject checkUser(Router.Req r) {
        return state.userByAccount(r.str("username")) == null ? Json.reply(1, "账号可用") : Json.reply(0, "该账号已注册");
    }

    /** app_checkmobile / app_checkEmail {username}: sends the registration code to a free account (1); 4 when taken. */
    private JsonObject registerCode(String account, boolean phone) {
        if (phone ? !isMobile(account) : !EMAIL.matcher(account).matches()) {
            return Json.reply(0, phone ? "手机号格式不正确" : "邮箱格式不正确");
        }
        if (state.userByAccount(account) != null) {
            return Json.reply(4, phone ? "该手机号已注册" : "该邮箱已注册");
        }
        state.sendCode(account);
        return Json.reply(1, phone ? "验证码已发送" : "验证码已发送到邮箱");
    }

    /** kids_registersms {nickname = phone, ...} / kids_registeremail {username, ...} with checkcode and password. */
    private JsonObject register(Router.Req r, String account, boolean phone) {
        String password = r.str("password");
        synchronized (state) {
            if (phone ? !isMobile(account) : !EMAIL.matcher(account).matches()) {
                return Json.reply(0, phone ? "手机号格式不正确" : "邮箱格式不正确");
            }
            if (state.userByAccount(account) != null) {
                return Json.reply(0, phone ? "该手机号已注册" : "该邮箱已注册");
            }
            if (password.isEmpty()) {
                return Json.reply(0, "请输入密码");
            }
            if (!takeCode(account, r.str("checkcode"))) {
                return Json.reply(0, "验证码错误");
            }
            State.User user = state.addUser(phone ? account : "");
            if (!phone) {
                user.email = account;
                user.nickname = account.substring(0, account.indexOf('@'));
            }
            user.password = password;
        }
        return Json.reply(1, "注册成功");
    }

    /** kids_reset_password {username, checkcode, password}: 200 when the password is changed. */
    private JsonObject resetPassword(Router.Req r) {
        String account = r.str("username");
        String password = r.str("password");
        synchronized (state) {
            State.User user = state.userByAccount(account);
            if (user == null) {
                return Json.reply(0, "该账号未注册");
            }
            if (password.isEmpty()) {
                return Json.reply(0, "请输入新密码");
            }
            if (!takeCode(account, r.str("checkcode"))) {
                return Json.reply(0, "验证码错误");
            }
            user.password = password;
        }
        return Json.reply(200, "密码修改成功");
    }

    /** The signed-in user may bind the phone when no other account uses it; null otherwise. */
    private JsonObject bindRefusal(State.User user, String phone) {
        if (user == null) {
            return Json.reply(0, "请重新登录");
        }
        if (!isMobile(phone)) {
            return Json.reply(0, "手机号格式不正确");
        }
        State.User owner = state.userByAccount(phone);
        return owner != null && owner != user ? Json.reply(0, "该手机号已被其他账号绑定") : null;
    }

    /** kidshd_validsms {phone, userid, apptoken}. */
    private JsonObject bindCode(Router.Req r) {
        String phone = r.str("phone");
        JsonObject refusal = bindRefusal(state.user(r), phone);
        if (refusal != null) {
            return refusal;
        }
        state.sendCode(phone);
        return Json.reply(1, "验证码已发送");
    }

    /** kidshd_bind_phone {phone, checkcode, userid, apptoken}: 1 when bound. */
    private JsonObject bindPhone(Router.Req r) {
        String phone = r.str("phone");
        synchronized (state) {
            State.User user = state.user(r);
            JsonObject refusal = bindRefusal(user, phone);
            if (refusal != null) {
                return refusal;
            }
            if (!takeCode(phone, r.str("checkcode"))) {
                return Json.reply(0, "验证码错误");
            }
            user.phone = phone;
        }
        return Json.reply(1, "绑定成功");
    }
}
