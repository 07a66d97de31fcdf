/*
 * Drives the cash pages with Robolectric against a test server reached through TestApp: each test
 * logs in a user, has a friend register through that user's invite so the balance starts at 5.00,
 * and opens the cash page from Mine. One test checks the page's log, its two info pop-ups, its
 * links and how it treats an account reply without data. The others submit withdrawals and read
 * the new balance back from the page or the server. Every test ends with TestApp.closeAll, so no
 * activity carries into the next.
 */
package com.misara.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.misara.TestApp;
import com.misara.activity.ApplyForActivity;
import com.misara.activity.BaseActivity;
import com.misara.activity.CashMoneyActivity;
import com.misara.activity.PersonalInforActivity;
import com.misara.activity.WantShowActivity;
import com.misara.sdzj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2 the cash page, G3 withdrawing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Jobs.SCREEN)
public class CashTest {

    @After
    public void close() {
        TestApp.closeAll();
    }

    /** Logs in a user with 5.00元 from an invite reward; opens the cash page from Mine's balance row. */
    private static Activity openCash(String mobile, String friend) {
        TestApp.login(mobile);
        Jobs.inviteAndRegister(friend);
        Activity main = Jobs.openMine();
        Jobs.waitText(main, "5.00元");
        main.findViewById(R.id.jf_text_money).performClick();
        // followKept returns the activity the click started; the balance text is waited for again
        // because the new page fills it in after it starts.
        Activity cash = TestApp.followKept(main);
        assertTrue(cash instanceof CashMoneyActivity);
        Jobs.waitText(cash, "5.00元");
        return cash;
    }

    @Test
    public void cashPageShowsBalanceLogPopupsAndProfileLink() {
        Activity cash = openCash("13930000011", "13930000012");
        String texts = Jobs.texts(cash);
        assertTrue(texts, texts.contains("邀请好友奖励") && texts.contains("+5.00元"));

        // Each info icon opens a PopupWindow, found as the application's latest popup; each one is
        // dismissed once its text is checked, before the next icon is clicked.
        cash.findViewById(R.id.huode).performClick();
        PopupWindow pop = shadowOf(cash.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        String popTexts = Jobs.texts(pop);
        assertTrue(popTexts, popTexts.contains("每邀请1位好友注册奖励5元现金，可直接提现"));
        pop.dismiss();
        cash.findViewById(R.id.getMoney).performClick();
        pop = shadowOf(cash.getApplication()).getLatestPopupWindow();
        assertTrue(Jobs.texts(pop).contains("提现申请提交后，将尽快打到您的账号上"));
        pop.dismiss();

        cash.findViewById(R.id.widget_title_wh).performClick();
        Intent rules = shadowOf(cash).getNextStartedActivity();
        assertEquals(ApplyForActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("web_url").endsWith("h5/cashrule.html"));

        cash.findViewById(R.id.start_peoinfo).performClick();
        assertEquals(PersonalInforActivity.class.getName(), TestApp.started(cash));

        // an answer of success without its data keeps what the page shows
        TestApp.server().fail("GET /v1/account", 200, 0);
        try {
            TestApp.kept(cash).pause().resume();
            TestApp.waitFor(() -> !((BaseActivity) cash).loadingView.isShowing());
        } finally {
            // Reset in finally, so a failed wait cannot leave the account request broken for the
            // rest of the test.
            TestApp.server().fail("GET /v1/account", 0, 0);
        }
        assertTrue(Jobs.texts(cash).contains("5.00元"));
    }

    @Test
    public void withdrawToAlipayLowersBalanceAndShowsInLog() {
        // Completing the profile before the cash page opens makes the withdraw button open the
        // form instead of the profile page, and the form prefills the account with the profile's
        // email.
        TestApp.login("13930000013");
        Jobs.completeProfile("b13@example.com");
        Activity cash = openCash("13930000013", "13930000014");
        cash.findViewById(R.id.want_show).performClick();
        Activity want = TestApp.followKept(cash);
        assertTrue(want instanceof WantShowActivity);
        Jobs.waitText(want, "5.00元");
        assertEquals("b13@example.com", ((EditText) want.findViewById(R.id.ws_account)).getText().toString());
        ((EditText) want.findViewById(R.id.ws_money)).setText("3");
        // Withdrawing 3 of the 5.00 is accepted: the form closes with a toast, and back on the
        // cash page the balance reads 5.00 − 3 = 2.00 with a -3.00 entry in the log.
        want.findViewById(R.id.ws_submit).performClick();
        TestApp.waitFor(want::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        Jobs.comeBack(cash);
        Jobs.waitText(cash, "2.00元");
        String texts = Jobs.texts(cash);
        assertTrue(texts, texts.contains("提现") && texts.contains("-3.00元"));
    }

    @Test
    public void withdrawRules() {
        // Without a complete profile the button leads to the profile.
        Activity cash = openCash("13930000015", "13930000016");
        cash.findViewById(R.id.want_show).performClick();
        assertEquals("需要您的基本信息，确保现金打到您的账号上", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonalInforActivity.class.getName(), TestApp.started(cash));

        // Once the profile is complete and the cash page is back in front and settled, the same
        // button opens the form.
        Jobs.completeProfile("c15@example.com");
        Jobs.comeBack(cash);
        TestApp.settle();
        cash.findViewById(R.id.want_show).performClick();
        final Activity want = TestApp.followKept(cash);
        Jobs.waitText(want, "5.00元");
        EditText money = (EditText) want.findViewById(R.id.ws_money);
        EditText account = (EditText) want.findViewById(R.id.ws_account);
        // The checks come in order, amount first and then account; the account field is prefilled
        // from the profile, so it is cleared to reach the second message.
        want.findViewById(R.id.ws_submit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        money.setText("2");
        account.setText("");
        want.findViewById(R.id.ws_submit).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());

        // A bank card needs the bank and branch; cashType "2" and fee "0" are accepted.
        want.findViewById(R.id.ws_type_bank).performClick();
        // After switching to bank card, bank and branch become required, so a card number alone is
        // refused.
        account.setText("6222020200112233445");
        want.findViewById(R.id.ws_submit).performClick();
        assertEquals("请输入开户银行和支行", ShadowToast.getTextOfLatestToast());
        ((EditText) want.findViewById(R.id.ws_bank)).setText("工商银行");
        ((EditText) want.findViewById(R.id.ws_branch)).setText("北京分行");

        // More than the balance: the server refuses with its message and the screen stays.
        money.setText("6");
        // 6 exceeds the 5.00 balance; the refusal comes back from the server, so its toast is
        // waited for and the form must still be open.
        want.findViewById(R.id.ws_submit).performClick();
        TestApp.waitFor(() -> "提现金额超出账户余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(want.isFinishing());

        // With 2 the withdrawal goes through and the form closes; the server's account then holds
        // 5.00 − 2 = 3.00.
        money.setText("2");
        want.findViewById(R.id.ws_submit).performClick();
        TestApp.waitFor(want::isFinishing);
        assertEquals("3.00", Jobs.call("GET", "/v1/credit/index").getJSONObject("data").getString("userAccount"));
    }
}
