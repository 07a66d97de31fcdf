package com.misara.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;

import com.misara.TestApp;
import com.misara.activity.MainActivity;
import com.misara.api.ApiService;
import com.misara.entity.PwdDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;
import com.misara.widget.GtDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account screens: open them, type, tap, read toasts, receive an SMS. */
final class Steps {
    static ActivityController<MainActivity> main;

    private Steps() {
    }

    /** The main page on its mine tab ("我的"). */
    static Activity mineTab() {
        TestApp.baseUrl();
        UiScale.init(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.keep(main);
        TestApp.settle();
        TestApp.tab(main.get(), 3);
        return main.get();
    }

    /** Taps a view of the mine tab and returns the screen it opens, the main page put behind it. */
    static Activity openFromMine(int id) {
        Activity m = mineTab();
        click(m, id);
        Activity next = follow(m);
        main.pause().stop();
        return next;
    }

    /** Builds the screen that from started last (waiting for it), from staying behind it. */
    static Activity follow(Activity from) {
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestApp.followKept(from);
    }

    /** A screen opened directly (its entry is shown by the job tests). */
    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        TestApp.baseUrl();
        return TestApp.keep(Robolectric.buildActivity(cls, intent).setup());
    }

    /** The screen goes behind another one. */
    static void leave(Activity a) {
        TestApp.kept(a).pause().stop();
    }

    /** The screen comes back to the front. */
    static void back(Activity a) {
        TestApp.kept(a).restart().resume();
        TestApp.settle();
    }

    /** The main page comes back to the front (the screens above it were closed). */
    static Activity backToMain() {
        main.restart().resume();
        TestApp.settle();
        return main.get();
    }

    /** Password tab of the login screen: mobile and password typed, "登录" tapped. */
    static void passwordLogin(Activity login, String mobile, String password) {
        TestApp.clickText(login.findViewById(R.id.tabs_login), "账号登录");
        type(login, R.id.phone_account, mobile);
        type(login, R.id.pass_account, password);
        click(login, R.id.btn_account);
    }

    /** Types the text key by key into the field, after what it holds (each key edits the field's own text). */
    static void type(Activity a, int id, String text) {
        EditText e = (EditText) a.findViewById(id);
        e.requestFocus();
        for (char c : text.toCharArray()) {
            e.getText().append(c);
        }
    }

    /** Deletes the field's text key by key. */
    static void erase(Activity a, int id) {
        EditText e = (EditText) a.findViewById(id);
        while (e.length() > 0) {
            e.getText().delete(e.length() - 1, e.length());
        }
    }

    static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    /** A tap on a shown, enabled view. */
    static void click(Activity a, int id) {
        TestApp.click(a.findViewById(id));
    }

    /** The shown captcha dialog (it appears once its challenge arrived). */
    static GtDialog captcha() {
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GtDialog && ShadowDialog.getLatestDialog().isShowing());
        return (GtDialog) ShadowDialog.getLatestDialog();
    }

    /** Passes the captcha: "验证" in its dialog. */
    static void passCaptcha() {
        Dialog d = captcha();
        TestApp.clickText(d.getWindow().getDecorView(), "验证");
    }

    /** An incoming SMS (SMS_RECEIVED with one GSM deliver PDU, UCS-2 text) from 10690000. */
    static void receiveSms(String body) {
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x52, 0x10, 0x21, 0x11, 0x11, 0x11, 0x00, (byte) ud.length};
        byte[] pdu = new byte[head.length + ud.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(ud, 0, pdu, head.length, ud.length);
        Intent i = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        i.putExtra("pdus", new Object[] {pdu});
        i.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        TestApp.settle();
    }

    static String sms(String mobile) {
        return "【示例金融】您的验证码是" + TestApp.server().lastSmsCode(mobile) + "，10分钟内有效。";
    }

    /** Precondition: a registered mobile with a password, logged out. */
    static void registered(String mobile, String password) {
        TestApp.login(mobile);
        assertEquals(200, TestApp.call(PwdDataEntity.class, cb -> ApiService.getInstance()
                .createOrUpdatePwdRequest(CommonUtils.md5Hex(password), false, cb)).getCode());
        UserPrefs.clearUserData(TestApp.app());
    }

    /** Precondition: a registered mobile with a password, logged in. */
    static void loggedIn(String mobile, String password) {
        registered(mobile, password);
        TestApp.login(mobile);
    }

    static boolean loggedIn() {
        return UserPrefs.isUserInfoComplete(TestApp.app());
    }
}
