/*
 * Robolectric tests drive the login and first-password screens as a user would, through the Steps
 * helpers: they open screens from the main page's mine tab or directly, type key by key, tap, read
 * toasts and deliver a broadcast SMS. The TestApp server supplies the last SMS code sent to each
 * mobile. Several tests first use Steps.registered, which gives a mobile a password through
 * ApiService and then clears the stored user data, so the test starts logged out. Outcomes are
 * read back from UserPrefs, from Steps.loggedIn and from the name label the main page shows once
 * it is back in front.
 */
package com.misara.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.misara.TestApp;
import com.misara.activity.LoginActivity;
import com.misara.activity.NewPassWordActivity;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.utils.UserPrefs;
import com.misara.widget.RegistrationDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.misara.TestApp.clickText;
import static com.misara.TestApp.expectToast;
import static com.misara.TestApp.text;
import static com.misara.account.Steps.click;
import static com.misara.account.Steps.enabled;
import static com.misara.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** B1-B3: log in by SMS code (registering a new mobile), set the first password, log in by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so screens one test kept are
     * handed to TestApp.closeAll before the next test starts.
     */
    @After
    public void closeScreens() {
        TestApp.closeAll();
    }

    private static String phone() {
        // This is the mobile the app stored at login, so comparing it with the typed one shows
        // which account the app now holds.
        return UserPrefs.getPhone(RuntimeEnvironment.getApplication(), "");
    }

    private static String token() {
        // A non-empty value here means the server's login answer was stored.
        return UserPrefs.getUserToken(RuntimeEnvironment.getApplication(), "");
    }

    @Test
    public void smsLoginFromMineTab() {
        String mobile = "13920000001";
        Steps.registered(mobile, "pass_01");
        // Tapping the login prompt on the mine tab starts the login screen; openFromMine builds
        // that screen and puts the main page behind it with pause and stop.
        final Activity login = Steps.openFromMine(R.id.please_login);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_phone_number, mobile);
        expectToast("短信发送成功", () -> click(login, R.id.sms_code));
        // Right after a successful send the button is disabled and becomes a countdown label.
        assertFalse(enabled(login, R.id.sms_code));
        assertEquals("60s", text(login, R.id.sms_code));
        // Ten seconds of main-looper time turn "60s" into "50s", so the label drops by one for
        // each second that passes.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50s", text(login, R.id.sms_code));

        // The broadcast SMS body holds the server's current code, so the next assertion shows that
        // the login screen read the code out of the incoming message into its own field.
        Steps.receiveSms(Steps.sms(mobile));
        assertEquals(TestApp.server().lastSmsCode(mobile), text(login, R.id.code));
        click(login, R.id.btn_getcode);
        TestApp.waitFor(login::isFinishing);
        assertEquals(mobile, phone());
        assertFalse(token().isEmpty());
        // In each test here the expected user name ends with the mobile's last four digits, for
        // example 13920000001 gives 用户0001.
        assertEquals("用户0001", text(Steps.backToMain(), R.id.please_login));
    }

    @Test
    public void firstSmsLoginOfNewMobileSetsPassword() {
        String mobile = "13920000002";
        final Activity login = Steps.openFromMine(R.id.icon_mycount);
        type(login, R.id.et_phone_number, mobile);
        expectToast("短信发送成功", () -> click(login, R.id.sms_code));
        // The code is typed straight from the server rather than arriving by SMS; only the code
        // has to match.
        type(login, R.id.code, TestApp.server().lastSmsCode(mobile));
        click(login, R.id.btn_getcode);
        final Activity pwd = Steps.follow(login);
        assertTrue(pwd instanceof NewPassWordActivity);
        // This plays the system stopping the login screen once the password screen covers it, so
        // back() can later restart and resume it.
        Steps.leave(login);

        type(pwd, R.id.pass_edit_first_new, "new_pw2");
        click(pwd, R.id.go_borrow_new);
        // The registration dialog must be showing before the clock moves; the following two
        // seconds of looper time are what close the password screen.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegistrationDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(pwd.isFinishing());
        // The login screen only finishes once it comes back to the front, which is why the test
        // resumes it before checking.
        Steps.back(login);
        assertTrue(login.isFinishing());
        assertEquals("用户0002", text(Steps.backToMain(), R.id.please_login));

        // logged out later, the user logs in with the password just set
        UserPrefs.clearUserData(RuntimeEnvironment.getApplication());
        // The new login screen must stay open when it arrives, so nothing left over from the
        // first-password flow may close it.
        final Activity again = Steps.openFromMine(R.id.please_login);
        assertFalse(again.isFinishing());
        Steps.passwordLogin(again, mobile, "new_pw2");
        TestApp.waitFor(again::isFinishing);
        assertEquals(mobile, phone());
    }

    @Test
    public void passwordLoginNeedsCaptchaAfterAFailure() {
        String mobile = "13920000003";
        Steps.registered(mobile, "right_pw");
        // The collection entry of the mine tab also leads to the login screen when nobody is
        // logged in.
        final Activity login = Steps.openFromMine(R.id.collection);
        expectToast("手机号或密码错误", () -> Steps.passwordLogin(login, mobile, "wrong_pw"));
        assertFalse(login.isFinishing());

        // The field is erased first because type() appends to whatever the field already holds.
        Steps.erase(login, R.id.pass_account);
        type(login, R.id.pass_account, "right_pw");
        // After one failure, this tap brings up the captcha dialog instead of sending the password
        // straight away.
        click(login, R.id.btn_account);
        Steps.captcha();
        // The test lets pending work finish while the captcha is still open, to prove the login is
        // held back until the captcha is passed.
        TestApp.settle();
        assertFalse(Steps.loggedIn());
        Steps.passCaptcha();
        TestApp.waitFor(login::isFinishing);
        assertEquals(mobile, phone());
        assertEquals("用户0003", text(Steps.backToMain(), R.id.please_login));
    }

    @Test
    public void smsLoginRules() {
        final Activity login = Steps.open(LoginActivity.class);
        // The order of checks matters: an empty mobile and a mobile of the wrong length each get
        // their own toast, and neither rejection starts the countdown.
        expectToast("请输入手机号", () -> click(login, R.id.sms_code));
        type(login, R.id.et_phone_number, "1392000");
        expectToast("请输入正确的手机号", () -> click(login, R.id.sms_code));
        assertTrue(enabled(login, R.id.sms_code));
        // The button keeps its resend label and stays tappable when the mobile is rejected.
        assertEquals("重新发送", text(login, R.id.sms_code));

        // the button waits for a 4-digit code; without a requested code the sign is missing
        Steps.erase(login, R.id.et_phone_number);
        String mobile = "13920000004";
        type(login, R.id.et_phone_number, mobile);
        // Three digits leave the login button disabled; the fourth digit, typed next, enables it.
        type(login, R.id.code, "123");
        assertFalse(enabled(login, R.id.btn_getcode));
        type(login, R.id.code, "4");
        // Four digits are not enough without a requested code; the screen asks for a code to be
        // sent first.
        expectToast("请点击发送验证码", () -> click(login, R.id.btn_getcode));

        expectToast("短信发送成功", () -> click(login, R.id.sms_code));
        String code = TestApp.server().lastSmsCode(mobile);
        Steps.erase(login, R.id.code);
        // This builds a code that is certain to be wrong: if the real code is "0000" the test
        // types "1111", and otherwise it types "0000".
        type(login, R.id.code, code.equals("0000") ? "1111" : "0000");
        expectToast("验证码错误或已过期", () -> click(login, R.id.btn_getcode));
        assertFalse(login.isFinishing());
        assertFalse(Steps.loggedIn());
    }

    @Test
    public void passwordLoginRules() {
        String mobile = "13920000005";
        // TestApp.login followed by clearing user data leaves a server account that has no
        // password and a logged-out app.
        TestApp.login(mobile);
        UserPrefs.clearUserData(RuntimeEnvironment.getApplication());
        final Activity login = Steps.open(LoginActivity.class);
        clickText(login.findViewById(R.id.tabs_login), "账号登录");
        // Ten digits keep the button disabled even with a six-character password; the appended "5"
        // completes the eleven-digit mobile 13920000005.
        type(login, R.id.phone_account, "1392000000");
        type(login, R.id.pass_account, "abc-12");
        assertFalse(enabled(login, R.id.btn_account));
        type(login, R.id.phone_account, "5");
        // "abc-12" has the right length but contains a hyphen, so the tap gives the
        // password-format toast instead of a request.
        expectToast("请输入长度为6~20位字母，数字或下划线的密码", () -> click(login, R.id.btn_account));
        Steps.erase(login, R.id.pass_account);
        type(login, R.id.pass_account, "abc12");
        // "abc12" is five characters, one short of the minimum, so the button is disabled again.
        assertFalse(enabled(login, R.id.btn_account));

        // an SMS-registered mobile has no password yet
        type(login, R.id.pass_account, "3");
        // Appending "3" makes "abc123", a valid six-character password, so the request reaches the
        // server, which refuses because this account has no password.
        expectToast("该账号未设置密码，请使用快捷登录", () -> click(login, R.id.btn_account));
        // from now on the captcha comes first; cancelling it logs nobody in
        click(login, R.id.btn_account);
        // Cancelling the captcha gives its own toast and sends no login.
        expectToast("取消验证", () -> clickText(Steps.captcha().getWindow().getDecorView(), "取消"));
        assertFalse(Steps.loggedIn());

        // the fifth wrong password locks the mobile, even against the right one
        String locked = "13920000006";
        Steps.registered(locked, "right_pw");
        Steps.erase(login, R.id.phone_account);
        type(login, R.id.phone_account, locked);
        Steps.erase(login, R.id.pass_account);
        type(login, R.id.pass_account, "wrong_pw");
        // The loop runs for i = 1 to 4, so this is four wrong attempts, each passed through the
        // captcha because earlier failures require it.
        for (int i = 1; i < 5; i++) {
            click(login, R.id.btn_account);
            expectToast("手机号或密码错误", Steps::passCaptcha);
        }
        click(login, R.id.btn_account);
        // The fifth wrong attempt gets the ten-minute lock message instead of the usual
        // wrong-password one.
        expectToast("登录失败次数过多，请10分钟后再试", Steps::passCaptcha);
        Steps.erase(login, R.id.pass_account);
        type(login, R.id.pass_account, "right_pw");
        click(login, R.id.btn_account);
        // With the mobile locked, even the right password is refused, and the message wording
        // differs from the lock message.
        expectToast("登录失败次数过多，请稍后再试", Steps::passCaptcha);
        assertFalse(Steps.loggedIn());

        clickText(login.getWindow().getDecorView(), "快速注册");
        // The quick-register link moves the login pager back to its first page.
        assertEquals(0, ((ViewPager) login.findViewById(R.id.login_viewpager)).getCurrentItem());
    }

    @Test
    public void newPasswordScreenClosedWhileItsDialogShows() {
        // The screen is opened directly with the mobile as the "phone" extra, and the login is
        // done through TestApp, not through the login screen.
        TestApp.login("13920000009");
        Activity pwd = Steps.open(NewPassWordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewPassWordActivity.class).putExtra("phone", "13920000009"));
        type(pwd, R.id.pass_edit_first_new, "new_pw9");
        click(pwd, R.id.go_borrow_new);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegistrationDialog);
        // The screen is destroyed while its dialog is still showing, before the delayed close
        // runs; the two seconds of looper time that follow must not fail against the destroyed
        // screen.
        TestApp.kept(pwd).pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(pwd.isFinishing());
        AppConfig.FIRST_PWD_FLAG = "";  // no login screen behind it takes the flag
    }

    @Test
    public void loginLeftWhileAnswerPending_smsLoginOnARestoredScreen() {
        String mobile = "13920000006";
        Steps.registered(mobile, "pass_06");
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        // The password request is sent, and the screen is destroyed right away, before the answer
        // arrives.
        Steps.passwordLogin(left.get(), mobile, "pass_06");
        left.pause().stop().destroy();
        // The answer is still stored after its screen is gone, so the user ends up logged in.
        TestApp.waitFor(Steps::loggedIn);

        UserPrefs.clearUserData(RuntimeEnvironment.getApplication());
        // recreate() replaces the set-up instance with a new one, as after a configuration change,
        // and the SMS flow below runs on that restored instance.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup().recreate();
        TestApp.keep(c);
        final Activity login = c.get();
        TestApp.settle();
        type(login, R.id.et_phone_number, mobile);
        expectToast("短信发送成功", () -> click(login, R.id.sms_code));
        Steps.receiveSms(Steps.sms(mobile));
        assertEquals(TestApp.server().lastSmsCode(mobile), text(login, R.id.code));
        click(login, R.id.btn_getcode);
        TestApp.waitFor(login::isFinishing);
        assertTrue(Steps.loggedIn());
    }

    @Test
    public void newPasswordScreenRules() {
        final Activity pwd = Steps.open(NewPassWordActivity.class);
        // Five characters keep the confirm button disabled.
        type(pwd, R.id.pass_edit_first_new, "abc12");
        assertFalse(enabled(pwd, R.id.go_borrow_new));
        type(pwd, R.id.pass_edit_first_new, "-");
        // Appending "-" gives "abc12-", which is long enough to enable the button but fails the
        // character rule on tap.
        expectToast("请输入长度为6~20位字母，数字或下划线的密码", () -> click(pwd, R.id.go_borrow_new));
        type(pwd, R.id.pass_edit_first_new, "123456789012345");
        // Fifteen more digits make 21 characters, one over the 20-character maximum, so the button
        // is disabled again.
        assertFalse(enabled(pwd, R.id.go_borrow_new));
        // Back is refused with a prompt to set a password, so the user cannot leave without one.
        expectToast("请设置密码", () -> pwd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(pwd.isFinishing());
    }
}
