/*
 * Runs the account-change jobs end to end against the stub server: forgotten password, change
 * password, change of the bound mobile and log out. It also checks the rule toasts of the captcha
 * gate and code screens. Each flow sets up a user through Steps, taps through screens and follows
 * each started activity. SMS codes are read back from the server's record, as a user would read
 * the message. Rule tests open a screen directly with the intent extra that selects its variant.
 * Every activity kept during a test is destroyed afterwards.
 */
package com.misara.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import com.misara.TestApp;
import com.misara.activity.LastNewSmsActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.ModifiPassActivity;
import com.misara.activity.ModifyPhoneNumberActivity;
import com.misara.activity.NewPhoneActivity;
import com.misara.activity.OldPhoneSmsActivity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;
import com.misara.widget.Code;
import com.misara.widget.ExitLoginDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.misara.TestApp.clickText;
import static com.misara.TestApp.expectToast;
import static com.misara.TestApp.text;
import static com.misara.account.Steps.click;
import static com.misara.account.Steps.enabled;
import static com.misara.account.Steps.follow;
import static com.misara.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B4-B7: forgotten password, change password, change the bound mobile, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeJobsTest {

    /**
     * Runs after every test, passed or failed, so no screen from one test stays alive into the
     * next.
     */
    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    /**
     * The mobile stored in UserPrefs; tests compare it with the one expected after a login or
     * after a refused change.
     */
    private static String phone() {
        return UserPrefs.getPhone(RuntimeEnvironment.getApplication(), "");
    }

    /** The screen from opens next, once the code it sends on opening has gone out. */
    private static Activity followSendingSms(Activity from) {
        // A one-element array lets the lambda hand the activity out. expectToast resets toasts
        // before running it, so an earlier success toast cannot satisfy the wait.
        Activity[] next = new Activity[1];
        expectToast("短信发送成功", () -> next[0] = follow(from));
        return next[0];
    }

    /** The login screen opened after a change logs the user in; the main page comes next. */
    private static void logsInToMain(Activity login, String mobile) {
        // The login answer arrives later on the main looper, so this waits for a start. peek
        // leaves the intent queued for the next line to take.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, phone());
    }

    /**
     * Builds an explicit intent with one int extra; the key and value pick the variant of a shared
     * screen, e.g. NewPhoneActivity with "ff" 1, 2 or 3 below.
     */
    private static <T extends Activity> T open(Class<T> cls, String key, int flag) {
        return Steps.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, flag));
    }

    /**
     * Registered but not logged in: the user reaches the forgotten-password path from the login
     * screen, then must log in with the new password.
     */
    @Test
    public void forgottenPasswordFromPasswordLogin() {
        String mobile = "13920000011";
        Steps.registered(mobile, "old_pw4");
        Activity login = Steps.openFromMine(R.id.please_login);
        // Switches to the password tab first; find only matches shown views, so the
        // forgotten-password link must be visible to be tapped.
        clickText(login.findViewById(R.id.tabs_login), "账号登录");
        clickText(login.getWindow().getDecorView(), "忘记密码");
        Activity gate = follow(login);
        assertTrue(TestApp.visibleTexts(gate).contains("忘记密码"));
        Steps.passCaptcha();
        Activity enterPhone = follow(gate);
        type(enterPhone, R.id.mm_phone_edit, mobile);
        click(enterPhone, R.id.mm_button);
        Activity enterCode = follow(enterPhone);
        // The screen masks the middle four digits: 13920000011 shows as 139****0011.
        assertEquals("139****0011", text(enterCode, R.id.phont_t));
        type(enterCode, R.id.code_edit_old, TestApp.server().lastSmsCode(mobile));
        click(enterCode, R.id.ok_button);
        Activity newPassword = follow(enterCode);
        type(newPassword, R.id.new_pass, "new_pw4");
        expectToast("密码设置成功", () -> click(newPassword, R.id.new_button));

        // Logging in with the new password on the screen that follows proves the server stored the
        // change.
        Activity again = follow(newPassword);
        Steps.passwordLogin(again, mobile, "new_pw4");
        logsInToMain(again, mobile);
    }

    @Test
    public void changePasswordFromSettings() {
        String mobile = "13920000012";
        Steps.loggedIn(mobile, "old_pw5");
        Activity settings = Steps.openFromMine(R.id.setting);
        click(settings, R.id.modify_pass);
        Activity gate = follow(settings);
        assertTrue(TestApp.visibleTexts(gate).contains("修改密码"));
        // the user closes the captcha dialog and types the image code instead
        clickText(Steps.captcha().getWindow().getDecorView(), "取消");
        // Code.getInstance().getCode() is the text the image captcha drew, so typing it passes the
        // gate as a user reading the image would.
        type(gate, R.id.code_edit, Code.getInstance().getCode());
        click(gate, R.id.submit_code);
        // The gate's next screen sends a code as it opens, so the follow waits for the send toast
        // too.
        Activity enterCode = followSendingSms(gate);
        assertEquals("139****0012", text(enterCode, R.id.phont_t));
        type(enterCode, R.id.code_edit_old, TestApp.server().lastSmsCode(mobile));
        click(enterCode, R.id.ok_button);
        Activity newPassword = follow(enterCode);
        type(newPassword, R.id.new_pass, "new_pw5");
        expectToast("修改成功", () -> click(newPassword, R.id.new_button));
        // A successful change logs the user out, which is why a login screen follows.
        assertFalse(Steps.loggedIn());

        Activity login = follow(newPassword);
        Steps.passwordLogin(login, mobile, "new_pw5");
        logsInToMain(login, mobile);
    }

    @Test
    public void changeBoundMobileFromSettings() {
        String old = "13920000013";
        String mobile = "13920000014";
        Steps.loggedIn(old, "pw_6");
        Activity settings = Steps.openFromMine(R.id.setting);
        click(settings, R.id.modify_phone);
        Activity gate = follow(settings);
        assertTrue(TestApp.visibleTexts(gate).contains("修改绑定手机号"));
        Steps.passCaptcha();
        Activity oldCode = followSendingSms(gate);
        assertEquals("139****0013", text(oldCode, R.id.phont_t));
        type(oldCode, R.id.code_edit_old, TestApp.server().lastSmsCode(old));
        click(oldCode, R.id.ok_button);
        Activity newPhone = follow(oldCode);
        type(newPhone, R.id.new_phone_edit, mobile);
        click(newPhone, R.id.new_button);
        Activity newCode = follow(newPhone);
        // Unlike the old-mobile screen, the new-code screen shows the new number in full.
        assertEquals(mobile, text(newCode, R.id.phont_t));
        type(newCode, R.id.code_edit_old, TestApp.server().lastSmsCode(mobile));
        expectToast("修改成功", () -> click(newCode, R.id.ok_button));
        assertFalse(Steps.loggedIn());

        // After the mobile changes, the user logs in by SMS code with the new mobile, not by
        // password.
        Activity login = follow(newCode);
        type(login, R.id.et_phone_number, mobile);
        expectToast("短信发送成功", () -> click(login, R.id.sms_code));
        type(login, R.id.code, TestApp.server().lastSmsCode(mobile));
        click(login, R.id.btn_getcode);
        logsInToMain(login, mobile);
    }

    /**
     * Cancel first, checking nothing changed, then confirm and check the main page is back in its
     * logged-out state.
     */
    @Test
    public void logOutFromSettingsThroughConfirmDialog() {
        Steps.loggedIn("13920000015", "pw_7");
        Activity settings = Steps.openFromMine(R.id.setting);
        assertTrue(TestApp.visibleTexts(settings).contains("退出登录"));
        click(settings, R.id.sign_out_login);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ExitLoginDialog && confirm.isShowing());
        clickText(confirm.getWindow().getDecorView(), "取消");
        // Moving the clock 1 s runs the dialog's dismissal and anything it posted before the
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(confirm.isShowing());
        assertFalse(settings.isFinishing());
        assertTrue(Steps.loggedIn());

        click(settings, R.id.sign_out_login);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(settings.isFinishing());
        assertFalse(Steps.loggedIn());
        assertEquals("请登录", text(Steps.backToMain(), R.id.please_login));
    }

    /**
     * Captcha gate rules: back is swallowed while the captcha dialog is up; empty and wrong image
     * codes are refused; the right one opens the SMS screen with the flag passed on.
     */
    @Test
    public void captchaGateRules() {
        Steps.loggedIn("13920000016", "pw_8");
        Activity gate = open(ModifyPhoneNumberActivity.class, "flag", 1);
        Dialog captcha = Steps.captcha();
        // onKeyDown returning true means the back key was consumed; the gate must stay open.
        assertTrue(gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(gate.isFinishing());
        clickText(captcha.getWindow().getDecorView(), "取消");
        TestApp.settle();
        expectToast("请输入验证码", () -> click(gate, R.id.submit_code));
        String drawn = Code.getInstance().getCode();
        // Only the first character is changed, to one the drawn code lacks there: "x3k9" becomes
        // "y3k9", anything else starts with 'x'. The entry is always wrong but otherwise alike.
        type(gate, R.id.code_edit, (drawn.charAt(0) == 'x' ? "y" : "x") + drawn.substring(1));
        expectToast("验证码错误", () -> click(gate, R.id.submit_code));
        assertNull(shadowOf(gate).getNextStartedActivity());
        Steps.erase(gate, R.id.code_edit);
        type(gate, R.id.code_edit, drawn);
        click(gate, R.id.submit_code);
        Intent sms = shadowOf(gate).getNextStartedActivity();
        assertEquals(OldPhoneSmsActivity.class.getName(), sms.getComponent().getClassName());
        // The gate's own "flag" of 1 must reach the SMS screen under the key "flags".
        assertEquals(1, sms.getIntExtra("flags", -1));
        // Once the captcha has been passed, back finishes the gate.
        gate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void forgottenPasswordRules() {
        Activity enterPhone = Steps.open(ModifiPassActivity.class);
        // A number starting 129 is refused by the format check; the next, well-formed number is
        // refused because it has no account.
        type(enterPhone, R.id.mm_phone_edit, "12920000017");
        expectToast("请输入合法的手机号码", () -> click(enterPhone, R.id.mm_button));
        Steps.erase(enterPhone, R.id.mm_phone_edit);
        type(enterPhone, R.id.mm_phone_edit, "13920000017");
        expectToast("该手机号未注册", () -> click(enterPhone, R.id.mm_button));

        String mobile = "13920000018";
        Steps.registered(mobile, "pw_9");
        Steps.erase(enterPhone, R.id.mm_phone_edit);
        type(enterPhone, R.id.mm_phone_edit, mobile);
        click(enterPhone, R.id.mm_button);
        Activity enterCode = follow(enterPhone);
        // Three digits leave the confirm button disabled.
        type(enterCode, R.id.code_edit_old, "123");
        assertFalse(enabled(enterCode, R.id.ok_button));
        String code = TestApp.server().lastSmsCode(mobile);
        // The digit typed is chosen to differ from the last digit of the code sent (4 becomes 5,
        // anything else 4), so the entry never matches.
        type(enterCode, R.id.code_edit_old, code.endsWith("4") ? "5" : "4");
        expectToast("验证码错误或已过期", () -> click(enterCode, R.id.ok_button));
        assertNull(shadowOf(enterCode).getNextStartedActivity());

        // the new-password screen's checks; without a checked code the server refuses it
        Activity newPassword = open(NewPhoneActivity.class, "ff", 2);
        expectToast("请输入密码", () -> click(newPassword, R.id.new_button));
        type(newPassword, R.id.new_pass, "pw-10a");
        // The hyphen is outside the allowed characters, so the format check refuses it before any
        // request.
        expectToast("请输入长度为6~20位字母，数字或下划线的密码", () -> click(newPassword, R.id.new_button));
        Steps.erase(newPassword, R.id.new_pass);
        type(newPassword, R.id.new_pass, "pw_10a");
        expectToast("请先验证短信验证码", () -> click(newPassword, R.id.new_button));
    }

    @Test
    public void codeScreensOpenedOfflineSendOnResendOnceOnline() {
        // The screens are opened while no network is active, so their opening send cannot go out.
        // The finally block restores the network even if opening throws.
        TestApp.login("13920000030");
        ConnectivityManager cm = TestApp.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity enterCode;
        Activity newCode;
        try {
            enterCode = open(OldPhoneSmsActivity.class, "flags", 1);
            newCode = Steps.open(LastNewSmsActivity.class,
                    new Intent(TestApp.app(), LastNewSmsActivity.class).putExtra("new_phone", "13920000031"));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        // Back online, the resend tap must send the code and then disable its button.
        expectToast("短信发送成功", () -> click(enterCode, R.id.code_button));
        assertFalse(enabled(enterCode, R.id.code_button));
        expectToast("短信发送成功", () -> click(newCode, R.id.code_button));
        assertFalse(enabled(newCode, R.id.code_button));
    }

    @Test
    public void changePasswordAndMobileRules() {
        String mobile = "13920000020";
        Steps.loggedIn(mobile, "pw_11");
        // A second registered mobile gives the already-registered case when changing the bound
        // mobile.
        Steps.registered("13920000021", "pw_12");
        TestApp.login(mobile);
        Activity newPassword = open(NewPhoneActivity.class, "ff", 3);
        // Five characters are too short for the 6 to 20 rule.
        type(newPassword, R.id.new_pass, "abc12");
        expectToast("请输入长度为6~20位字母，数字或下划线的密码", () -> click(newPassword, R.id.new_button));
        type(newPassword, R.id.new_pass, "3");
        expectToast("请先验证短信验证码", () -> click(newPassword, R.id.new_button));
        // A refused password change must not log the user out.
        assertTrue(Steps.loggedIn());

        Activity[] enterCode = new Activity[1];
        expectToast("短信发送成功", () -> enterCode[0] = open(OldPhoneSmsActivity.class, "flags", 1));
        // Types "1111" when the sent code is "0000", and "0000" otherwise, so the entry is always
        // wrong.
        type(enterCode[0], R.id.code_edit_old, "0000".equals(TestApp.server().lastSmsCode(mobile)) ? "1111" : "0000");
        expectToast("验证码错误或已过期", () -> click(enterCode[0], R.id.ok_button));

        Activity newPhone = open(NewPhoneActivity.class, "ff", 1);
        expectToast("请输入新手机号", () -> click(newPhone, R.id.new_button));
        // A number starting 169 is refused by the app's own format check.
        type(newPhone, R.id.new_phone_edit, "16920000022");
        expectToast("手机号码有误，请重新输入", () -> click(newPhone, R.id.new_button));
        Steps.erase(newPhone, R.id.new_phone_edit);
        type(newPhone, R.id.new_phone_edit, "13920000021");
        expectToast("该手机号已注册", () -> click(newPhone, R.id.new_button));

        Steps.erase(newPhone, R.id.new_phone_edit);
        type(newPhone, R.id.new_phone_edit, "13920000022");
        click(newPhone, R.id.new_button);
        Activity newCode = follow(newPhone);
        type(newCode, R.id.code_edit_old, "123");
        expectToast("请输入正确格式的验证码", () -> click(newCode, R.id.ok_button));
        type(newCode, R.id.code_edit_old, TestApp.server().lastSmsCode("13920000022").endsWith("4") ? "5" : "4");
        expectToast("验证码错误或已过期", () -> click(newCode, R.id.ok_button));
        // After the wrong code the stored mobile is still the old one and no screen opens.
        assertEquals(mobile, phone());
        assertNull(shadowOf(newCode).getNextStartedActivity());
    }
}
