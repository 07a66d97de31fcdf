/*
 * Part of the stand-in for the app's server: accounts and SMS codes, the captcha pair, the three
 * profile forms, matching, points, the cash account, invites, notices, push and feedback records.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

final class Accounts {

    static final class User {
        final int id;
        String mobile;
        String pwd;
        String username;
        String sex = "";
        int indent;
        int score;
        long cents;
        int fails;
        long lockedUntil;
        int balance = 500;
        int balanceTime = 7;
        int toUse = 1;
        boolean infoBonus;
        final JSONObject basic = new JSONObject();
        final JSONObject ident = new JSONObject();
        final JSONObject certify = new JSONObject();
        final Set<String> done = new HashSet<>();
        final List<JSONObject> log = new ArrayList<>();
        final List<JSONObject> notices = new ArrayList<>();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.username = "用户" + mobile.substring(7);
        }
    }

    private static final class Sms {
        String mobile;
        String code;
        long expires;
        boolean used;
    }

    private static final class Invite {
        int inviter;
        String mobile;
        String status = "已邀请";
        long cents;
    }

    private static final long TTL = 10 * 60 * 1000L;
    /** Form field (snake case, as read back) and parameter (as sent) of each profile section. */
    private static final String[][] BASIC = {{"real_name", "realName"}, {"identity_card", "identityCard"}, {"sex", "sex"},
            {"account", "account"}, {"bank_id", "bankId"}, {"alipay", "alipay"}, {"credit", "credit"},
            {"xuexin_website", "xuexinWebsite"}, {"age", "age"}};
    private static final String[][] IDENT = {{"address", "address"}, {"address_type", "addressType"}, {"marriage", "marriage"},
            {"emergency_contact", "emergencyContact"}, {"emergency_contact_mobile", "emergencyContactMobile"},
            {"emergency_contact_relation", "emergencyContactRelation"}, {"school_name", "schoolName"}, {"studies", "studies"},
            {"graduate_long_year", "graduateLongYear"}, {"certificate", "certificate"}, {"company_name", "companyName"},
            {"company_nature", "companyNature"}, {"working_years", "workingYears"}, {"is_company_email", "isCompanyEmail"},
            {"month_income", "monthIncome"}, {"wage_water_proof", "wageWaterProof"}, {"manage_time", "manageTime"},
            {"business_license", "businessLicense"}, {"is_bill", "isBill"}, {"income_source", "incomeSource"}};
    private static final String[][] CERTIFY = {{"taobao_certify", "taobaoCertify"}, {"jingdong_certify", "jingdongCertify"},
            {"zhima_certify", "zhimaCertify"}, {"people_bank_report", "peopleBankReport"}, {"credit_money", "creditMoney"},
            {"provident_fund_money", "providentFundMoney"}};

    private final StubServer s;
    private final Catalog cat;
    private final JSONObject cfg;
    private final JSONObject seed;
    private final Random rnd = new Random();
    final Map<Integer, User> users = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    final Map<String, String> lastCode = new ConcurrentHashMap<>();
    /** Recent SMS checks: "u" + user id (logged-in flows) or "m" + mobile (forgotten password). */
    private final Map<String, Long> verified = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final List<Invite> invites = new ArrayList<>();
    private final List<JSONObject> withdrawals = new ArrayList<>();
    private final List<JSONObject> cashMarquee = new ArrayList<>();
    final Map<String, Integer> pushRegs = new HashMap<>();
    final Set<String> active = new HashSet<>();
    final List<JSONObject> feedback = new ArrayList<>();

    Accounts(StubServer s, Catalog cat, JSONObject seed) {
        this.s = s;
        this.cat = cat;
        this.seed = seed;
        this.cfg = seed.getJSONObject("config");
        for (Object c : seed.getJSONArray("cash")) {
            cashMarquee.add((JSONObject) c);
        }
    }

    void routes(Map<String, Handler> r) {
        r.put("POST /v1/auth/login", this::login);
        r.put("POST /v1/auth/quicklogin", this::quickLogin);
        r.put("POST /v1/sms/register", q -> send(q.s("mobile")));
        r.put("POST /v1/sms/phone", q -> send(own(q)));
        r.put("POST /v1/sms/password", q -> send(own(q)));
        r.put("GET /v1/users/code", q -> {
            User u = q.user();
            check(q, 400);
            verified.put("u" + u.id, System.currentTimeMillis());
            return o();
        });
        r.put("POST /v1/users/password", this::password);
        r.put("POST /v1/sms/phone/update", q -> {
            q.user();
            if (byMobile.containsKey(q.s("mobile"))) {
                throw err(1203, "该手机号已注册");
            }
            return send(q.s("mobile"));
        });
        r.put("POST /v1/users/mobile", this::changeMobile);
        r.put("POST /v1/sms/password/forget", q -> {
            if (!byMobile.containsKey(q.s("mobile"))) {
                throw err(1204, "该手机号未注册");
            }
            return send(q.s("mobile"));
        });
        r.put("GET /v1/users/password/code", q -> {
            check(q, 400);
            verified.put("m" + q.s("mobile"), System.currentTimeMillis());
            return o();
        });
        r.put("POST /v1/users/password/forget", this::forgetPassword);
        r.put("POST /v1/users/username", this::nameAndIdentity);
        r.put("GET /v1/geetes/captcha", this::captcha);
        r.put("GET /v1/geetes/verification", this::verifyCaptcha);
        r.put("GET /v1/userinfo/basic", q -> {
            User u = q.user();
            JSONObject o = read(u.basic, BASIC);
            o.put("name", bankName(u.basic.getString("bank_id")));
            o.put("progress", String.valueOf(progress(u)[0]));
            return o;
        });
        r.put("POST /v1/userinfo/basic", q -> {
            User u = save(q, q.user().basic, BASIC);
            if (!q.s("sex").isEmpty()) {
                u.sex = q.s("sex");
            }
            return saved(u);
        });
        r.put("GET /v1/userinfo/identity", q -> read(q.user().ident, IDENT));
        r.put("POST /v1/userinfo/identity", q -> saved(save(q, q.user().ident, IDENT)));
        r.put("GET /v1/userinfo/certify", q -> read(q.user().certify, CERTIFY));
        r.put("POST /v1/userinfo/certify", q -> saved(save(q, q.user().certify, CERTIFY)));
        r.put("GET /v1/bank/lists", q -> {
            JSONArray list = new JSONArray();
            for (Object b : seed.getJSONArray("banks")) {
                list.add(o("id", ((JSONObject) b).getString("id"), "name", ((JSONObject) b).getString("name")));
            }
            return list;
        });
        r.put("GET /v1/bank/validate", this::validateBank);
        r.put("GET /v1/exact/banner", q -> o("exact_img", cfg.getString("exact_img")));
        r.put("GET /v1/exact/data", q -> {
            User u = q.user();
            return o("balance", u.balance, "balance_time", u.balanceTime, "to_use", u.toUse, "user_id", u.id);
        });
        r.put("GET /v1/exact/completeness", this::completeness);
        r.put("GET /v1/exact/exacts", this::match);
        r.put("GET /v1/credit", this::points);
        r.put("GET /v1/credit/cash", q -> {
            User u = q.user();
            return o("max_score", cfg.getIntValue("max_score"), "cash_credits", cfg.getIntValue("cash_credits"),
                    "user_score", u.score, "cash_money", cfg.getIntValue("cash_money"));
        });
        r.put("POST /v1/credit/creditcash", this::exchange);
        r.put("POST /v1/credit/apply", q -> {
            User u = q.user();
            JSONObject p = cat.product(q.i("productId", 0));
            cat.logApply(u, p, "apply");
            if (p.getIntValue("credits") > 0 && u.done.add("apply:" + p.getIntValue("id"))) {
                u.score += p.getIntValue("credits");
            }
            return o();
        });
        r.put("GET /v1/credit/index", q -> o("userAccount", yuan(q.user().cents), "userScore", q.user().score));
        r.put("GET /v1/invite", q -> {
            User u = q.user();
            return o("username", u.username, "share_link", shareLink(u),
                    "sms_content", cfg.getString("sms_content") + shareLink(u), "extra_money", cfg.getString("extra_money"));
        });
        r.put("GET /v1/invite/log", q -> {
            User u = q.user();
            List<JSONObject> items = new ArrayList<>();
            for (Invite i : invites) {
                if (i.inviter == u.id) {
                    items.add(0, o("mobile", mask(i.mobile), "status", i.status, "invite_money", yuan(i.cents)));
                }
            }
            return page(items, q);
        });
        r.put("POST /v1/invite/smsinvite", this::smsInvite);
        r.put("GET /v1/invite/qrcode", q -> {
            if (q.user == null) {
                return StubServer.html("邀请二维码", "<p>请先登录</p>");
            }
            int size = Math.max(16, q.i("size", 240));
            String link = shareLink(q.user);
            return StubServer.html("邀请二维码", "<img src=\"" + s.url("img/qr" + q.user.id + ".png") + "\" width=\"" + size
                    + "\" height=\"" + size + "\" alt=\"" + link + "\"><p>" + link + "</p>");
        });
        r.put("GET /v1/account", this::account);
        r.put("GET /v1/account/rule", q -> o("account_rule", cfg.getString("account_rule")));
        r.put("GET /v1/account/useraccount", q -> o("alipay", q.user().basic.getString("alipay") == null ? ""
                : q.user().basic.getString("alipay"), "user_account", yuan(q.user().cents)));
        r.put("POST /v1/account/cash", this::withdraw);
        r.put("GET /v1/notice/notices", q -> {
            List<JSONObject> list = new ArrayList<>(q.user().notices);
            for (Object n : seed.getJSONArray("notices")) {
                list.add((JSONObject) n);
            }
            list.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            return list;
        });
        r.put("GET /v1/push/registration", q -> {
            if (q.s("registrationId").isEmpty()) {
                throw err(1002, "registrationId不能为空");
            }
            pushRegs.put(q.s("registrationId"), q.user == null ? 0 : q.user.id);
            return o();
        });
        r.put("POST /v1/data/activeuser", q -> {
            active.add(StubServer.now().substring(0, 10) + " " + (q.user != null ? "u" + q.user.id : q.userAgent));
            return o();
        });
        r.put("POST /v1/help/feedback", q -> {
            if (q.s("feedback").isEmpty()) {
                throw err(1002, "请填写反馈内容");
            }
            feedback.add(o("user_id", q.user == null ? 0 : q.user.id, "feedback", q.s("feedback"), "version", q.s("version"),
                    "screen_size", q.s("screenSize"), "browser", q.s("browser"), "phone_model", q.s("phoneModel"),
                    "program_version", q.s("programVersion"), "created_at", StubServer.now()));
            return o();
        });
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    private static ApiError err(int errorCode, String message) {
        return new ApiError(400, errorCode, message);
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            b.append(String.format("%02x", rnd.nextInt(256)));
        }
        return b.toString();
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private String shareLink(User u) {
        return s.url("h5/invite.html?uid=" + u.id);
    }

    // ---- accounts and SMS ----

    private Object send(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw err(1002, "请输入正确的手机号");
        }
        Sms m = new Sms();
        m.mobile = mobile;
        m.code = String.format("%04d", rnd.nextInt(10000));
        m.expires = System.currentTimeMillis() + TTL;
        String sign = hex(16);
        sms.put(sign, m);
        lastCode.put(mobile, m.code);
        // The code is only printed to the console here; no text message is sent.
        System.out.println("[stub-server] SMS to " + mobile + ": 【示例金融】您的验证码是" + m.code + "，10分钟内有效。");
        return o("sign", sign);
    }

    /** The mobile of a code to the user's own phone. */
    private String own(Req q) {
        if (!q.s("mobile").equals(q.user().mobile)) {
            throw err(1002, "手机号与当前账号不符");
        }
        return q.s("mobile");
    }

    /** Checks mobile + sign + code against a sent code and uses it up. */
    private void check(Req q, int code) {
        Sms m = sms.get(q.s("sign"));
        if (m == null) {
            throw new ApiError(code, 1202, "sign无效，请先获取验证码");
        }
        if (m.used || m.expires < System.currentTimeMillis() || !m.mobile.equals(q.s("mobile")) || !m.code.equals(q.s("code"))) {
            throw new ApiError(code, 1201, "验证码错误或已过期");
        }
        m.used = true;
    }

    private boolean recent(String key) {
        Long at = verified.get(key);
        return at != null && at + TTL > System.currentTimeMillis();
    }

    private JSONObject loginData(User u) {
        String token = hex(16);
        tokens.put(token, u);
        return o("accessToken", token, "sd_user_id", u.id, "username", u.username, "indent", u.indent, "sex", u.sex,
                "mobile", u.mobile, "activated", u.pwd == null ? 0 : 1);
    }

    private void revoke(User u) {
        tokens.values().removeIf(x -> x == u);
    }

    private Object login(Req q) {
        User u = byMobile.get(q.s("mobile"));
        long now = System.currentTimeMillis();
        if (u != null && u.lockedUntil > now) {
            throw new ApiError(1101, 1101, "登录失败次数过多，请稍后再试");
        }
        if (u == null) {
            throw err(1102, "手机号或密码错误");
        }
        if (u.pwd == null) {
            throw err(1103, "该账号未设置密码，请使用快捷登录");
        }
        if (!u.pwd.equalsIgnoreCase(q.s("password"))) {
            if (++u.fails >= 5) {
                u.fails = 0;
                u.lockedUntil = now + TTL;
                throw new ApiError(1101, 1101, "登录失败次数过多，请10分钟后再试");
            }
            throw err(1102, "手机号或密码错误");
        }
        u.fails = 0;
        return loginData(u);
    }

    private Object quickLogin(Req q) {
        check(q, 200);
        User u = byMobile.get(q.s("mobile"));
        if (u == null) {
            u = new User(users.size() + 1, q.s("mobile"));
            users.put(u.id, u);
            byMobile.put(u.mobile, u);
            settleInvite(u);
        }
        return loginData(u);
    }

    private Object password(Req q) {
        User u = q.user();
        boolean reset = "true".equals(q.s("reset_token"));
        if (!q.s("password").matches("[0-9a-fA-F]{32}")) {
            throw err(1002, "密码格式不正确");
        }
        if (reset && !recent("u" + u.id)) {
            throw err(1201, "请先验证短信验证码");
        }
        u.pwd = q.s("password").toLowerCase();
        u.fails = 0;
        u.lockedUntil = 0;
        if (reset) {
            verified.remove("u" + u.id);
            revoke(u);
        }
        return o("need_relogin", reset);
    }

    private Object changeMobile(Req q) {
        User u = q.user();
        check(q, 400);
        String mobile = q.s("mobile");
        if (byMobile.containsKey(mobile)) {
            throw err(1203, "该手机号已注册");
        }
        byMobile.remove(u.mobile);
        u.mobile = mobile;
        byMobile.put(mobile, u);
        revoke(u);
        return o();
    }

    private Object forgetPassword(Req q) {
        String mobile = q.s("mobile");
        if (!recent("m" + mobile)) {
            throw err(1201, "请先验证短信验证码");
        }
        if (!q.s("password").matches("[0-9a-fA-F]{32}")) {
            throw err(1002, "密码格式不正确");
        }
        User u = byMobile.get(mobile);
        if (u == null) {
            throw err(1204, "该手机号未注册");
        }
        u.pwd = q.s("password").toLowerCase();
        u.fails = 0;
        u.lockedUntil = 0;
        verified.remove("m" + mobile);
        revoke(u);
        return o();
    }

    private Object nameAndIdentity(Req q) {
        User u = q.user();
        String name = q.s("username");
        int indent = q.i("indent", 0);
        if (name.isEmpty() || name.length() > 20) {
            throw err(1002, "用户名需为1-20个字符");
        }
        if (indent < 1 || indent > 4) {
            throw err(1002, "请选择身份");
        }
        u.username = name;
        u.indent = indent;
        return o();
    }

    // ---- captcha stand-in (answer rule in StubServer's top comment) ----

    private Object captcha(Req q) {
        String unique = q.s("unique").isEmpty() ? hex(8) : q.s("unique");
        String challenge = hex(16);
        captchas.put(unique, challenge);
        JSONObject c = o("success", 1, "gt", cfg.getString("gt"), "challenge", challenge, "new_captcha", true);
        q.top.putAll(c);
        return c;
    }

    private Object verifyCaptcha(Req q) {
        String challenge = q.s("geetest_challenge");
        String validate = q.s("geetest_validate");
        if (!challenge.equals(captchas.get(q.s("unique")))) {
            throw err(1300, "验证已失效，请重试");
        }
        // The answer is checked locally against StubServer.md5Hex of the challenge rather than
        // through the Geetest service, and the seccode must end in "_jordan", where Geetest's own
        // SDK uses "|jordan".
        if (!validate.equals(StubServer.md5Hex(challenge)) || !q.s("geetest_seccode").equals(validate + "_jordan")) {
            throw err(1300, "验证失败，请重试");
        }
        captchas.remove(q.s("unique"));
        return o();
    }

    // ---- profile forms, completeness, matching ----

    private static JSONObject read(JSONObject form, String[][] fields) {
        JSONObject o = new JSONObject(true);
        for (String[] f : fields) {
            String v = form.getString(f[0]);
            o.put(f[0], v == null ? "" : v);
        }
        return o;
    }

    private static User save(Req q, JSONObject form, String[][] fields) {
        for (String[] f : fields) {
            form.put(f[0], q.s(f[1]));
        }
        return q.user();
    }

    /** The fields that count for the user's identity; the first 7 are the basic section. */
    private static List<String> applicable(User u) {
        List<String> keys = new ArrayList<>(Arrays.asList("real_name", "identity_card", "sex", "account", "bank_id", "alipay",
                u.indent == 1 ? "xuexin_website" : "credit"));
        keys.addAll(Arrays.asList("address", "address_type", "marriage", "emergency_contact", "emergency_contact_mobile",
                "emergency_contact_relation"));
        if (u.indent == 1) {
            keys.addAll(Arrays.asList("school_name", "studies", "graduate_long_year"));
        } else if (u.indent == 2) {
            keys.addAll(Arrays.asList("certificate", "company_name", "company_nature", "working_years", "month_income",
                    "is_company_email", "wage_water_proof"));
        } else if (u.indent == 3) {
            keys.addAll(Arrays.asList("certificate", "company_name", "company_nature", "manage_time", "month_income",
                    "business_license", "is_bill"));
        } else {
            keys.add("income_source");
        }
        for (String[] f : CERTIFY) {
            keys.add(f[0]);
        }
        return keys;
    }

    private static boolean filled(User u, String key) {
        for (JSONObject form : Arrays.asList(u.basic, u.ident, u.certify)) {
            String v = form.getString(key);
            if (v != null && !v.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** {percent complete, fields filled}. */
    private static int[] progress(User u) {
        List<String> keys = applicable(u);
        int n = 0;
        for (String k : keys) {
            n += filled(u, k) ? 1 : 0;
        }
        return new int[] {n * 100 / keys.size(), n};
    }

    private static int infoSign(User u) {
        return progress(u)[0] == 100 ? 1 : 0;
    }

    private Object saved(User u) {
        int[] p = progress(u);
        if (p[0] == 100 && !u.infoBonus) {
            u.infoBonus = true;
            u.score += cfg.getIntValue("info_bonus");
        }
        return o("progCounts", p[1], "progress", String.valueOf(p[0]));
    }

    private String bankName(String id) {
        for (Object b : seed.getJSONArray("banks")) {
            if (((JSONObject) b).getString("id").equals(id)) {
                return ((JSONObject) b).getString("name");
            }
        }
        return "";
    }

    private Object validateBank(Req q) {
        String account = q.s("account").replace(" ", "");
        for (Object b : seed.getJSONArray("banks")) {
            for (Object bin : ((JSONObject) b).getJSONArray("bin")) {
                if (account.startsWith((String) bin)) {
                    return o("id", ((JSONObject) b).getIntValue("id"), "name", ((JSONObject) b).getString("name"));
                }
            }
        }
        return o("id", 0, "name", "");
    }

    private Object completeness(Req q) {
        User u = q.user();
        u.balance = q.i("loanMoney", u.balance);
        u.balanceTime = q.i("loanTimes", u.balanceTime);
        u.toUse = q.i("useType", u.toUse);
        for (String k : applicable(u).subList(0, 7)) {
            if (!filled(u, k)) {
                throw err(1802, "信用信息不完整，请先完善基础信息");
            }
        }
        return o();
    }

    private Object match(Req q) {
        User u = q.user();
        int money = q.i("loanMoney", u.balance);
        int days = q.i("loanTimes", u.balanceTime);
        int use = q.i("useType", u.toUse);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : cat.products) {
            int miss = (money < p.getIntValue("min") || money > p.getIntValue("max") ? 1 : 0)
                    + (days < p.getJSONArray("days").getIntValue(0) || days > p.getJSONArray("days").getIntValue(1) ? 1 : 0)
                    + (p.getJSONArray("use").contains(use) ? 0 : 1)
                    + (u.indent == 0 || p.getJSONArray("who").contains(u.indent) ? 0 : 1);
            if (miss <= 2) {
                JSONObject o = cat.plainBrief(p);
                o.put("success_count", p.getString("count"));
                o.put("star", p.getString("star"));
                o.put("unnecount", miss);
                items.add(o);
            }
        }
        items.sort((a, b) -> a.getIntValue("unnecount") != b.getIntValue("unnecount")
                ? a.getIntValue("unnecount") - b.getIntValue("unnecount")
                : Float.compare(Catalog.num(b.getString("star")), Catalog.num(a.getString("star"))));
        return page(items, q);
    }

    // ---- points ----

    private int registeredInvites(User u) {
        int n = 0;
        for (Invite i : invites) {
            n += i.inviter == u.id && "已注册".equals(i.status) ? 1 : 0;
        }
        return n;
    }

    private Object points(Req q) {
        User u = q.user();
        JSONArray invite = new JSONArray();
        JSONArray scores = cfg.getJSONArray("invite_scores");
        int registered = registeredInvites(u);
        for (int k = 0; k < scores.size(); k++) {
            invite.add(o("invite_score", scores.getIntValue(k), "invite_url", shareLink(u), "invite_sign", registered > k ? 1 : 0));
        }
        JSONArray apply = new JSONArray();
        for (JSONObject p : cat.products) {
            if (p.getIntValue("credits") > 0) {
                int id = p.getIntValue("id");
                apply.add(o("apply_sign", u.done.contains("apply:" + id) ? 1 : 0, "product_id", String.valueOf(id),
                        "config_credits", p.getIntValue("credits"), "config_id", id, "product_name", p.getString("name"),
                        "product_logo", cat.logo(p)));
            }
        }
        return o("credit_remark", cfg.getString("credit_remark"), "info_sign", infoSign(u), "max_score", cfg.getIntValue("max_score"),
                "user_score", u.score, "share_link", shareLink(u), "invite", invite, "product_apply", apply);
    }

    private void addLog(User u, String remark, long cents) {
        u.log.add(0, o("remark", remark, "create_at", StubServer.now().substring(0, 10),
                "money", (cents >= 0 ? "+" : "-") + yuan(Math.abs(cents)), "color_sign", cents >= 0 ? 1 : 0));
    }

    private Object exchange(Req q) {
        User u = q.user();
        int credits = cfg.getIntValue("cash_credits");
        int money = cfg.getIntValue("cash_money");
        if (q.i("expend_credits", -1) != credits || q.i("income_money", -1) != money) {
            throw err(1002, "兑换比例有误，请刷新后重试");
        }
        if (u.score < credits) {
            throw err(1701, "积分不足");
        }
        u.score -= credits;
        u.cents += money * 100L;
        addLog(u, "积分兑换", money * 100L);
        return o();
    }

    // ---- invites ----

    private Object smsInvite(Req q) {
        User u = q.user();
        String mobile = q.s("mobile").replaceAll("[^0-9]", "").replaceFirst("^86(1\\d{10})$", "$1");
        if (!mobile.matches("1\\d{10}")) {
            throw err(1002, "请输入正确的手机号");
        }
        if (mobile.equals(u.mobile)) {
            throw err(1002, "不能邀请自己");
        }
        if (byMobile.containsKey(mobile)) {
            throw err(1203, "该好友已注册");
        }
        for (Invite i : invites) {
            if (i.inviter == u.id && i.mobile.equals(mobile)) {
                return o();
            }
        }
        Invite i = new Invite();
        i.inviter = u.id;
        i.mobile = mobile;
        invites.add(i);
        return o();
    }

    /** The first pending invite of a newly registered mobile earns its inviter the reward. */
    private void settleInvite(User invitee) {
        for (Invite i : invites) {
            if (i.mobile.equals(invitee.mobile) && "已邀请".equals(i.status)) {
                User inviter = users.get(i.inviter);
                i.status = "已注册";
                i.cents = cfg.getLongValue("invite_reward");
                inviter.cents += i.cents;
                addLog(inviter, "邀请好友奖励", i.cents);
                int k = registeredInvites(inviter);
                JSONArray scores = cfg.getJSONArray("invite_scores");
                if (k <= scores.size()) {
                    inviter.score += scores.getIntValue(k - 1);
                }
                inviter.notices.add(o("title", "邀请奖励到账", "content", "好友" + mask(invitee.mobile) + "已注册，奖励"
                        + yuan(i.cents) + "元已存入现金账户。", "create_time", StubServer.now(), "src", "", "app_link", ""));
                return;
            }
        }
    }

    // ---- cash ----

    private Object account(Req q) {
        User u = q.user();
        List<JSONObject> marquee = new ArrayList<>(cashMarquee);
        Collections.reverse(marquee);
        return o("info_sign", infoSign(u), "alipay", u.basic.getString("alipay") == null ? "" : u.basic.getString("alipay"),
                "user_account", yuan(u.cents), "account_rule", cfg.getString("account_rule"), "extra_money", cfg.getString("extra_money"),
                "account_cash", marquee.subList(0, Math.min(10, marquee.size())), "account_log", u.log);
    }

    private Object withdraw(Req q) {
        User u = q.user();
        int money = q.i("money", 0);
        String account = q.s("account").isEmpty() ? u.basic.getString("alipay") : q.s("account");
        if (infoSign(u) != 1) {
            throw err(1802, "请先完善信用资料");
        }
        if (money < 1) {
            throw err(1002, "请输入正确的提现金额");
        }
        if (money * 100L > u.cents) {
            throw err(1801, "提现金额超出账户余额");
        }
        if (account == null || account.isEmpty()) {
            throw err(1002, "请填写收款账户");
        }
        u.cents -= money * 100L;
        withdrawals.add(o("user_id", u.id, "money", money, "account", account, "cash_type", q.s("cashType"), "bank_id", q.s("bankId"),
                "bank", q.s("bank"), "branch", q.s("branch"), "fee", q.s("fee"), "status", "处理中", "created_at", StubServer.now()));
        addLog(u, "提现", -money * 100L);
        cashMarquee.add(o("mobile", mask(u.mobile), "total", String.valueOf(money)));
        u.notices.add(o("title", "提现申请已提交", "content", "您申请提现" + money + "元至" + account + "，正在处理中。",
                "create_time", StubServer.now(), "src", "", "app_link", ""));
        return o();
    }
}
