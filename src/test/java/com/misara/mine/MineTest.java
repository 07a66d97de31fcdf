/*
 * Checks the Mine tab three ways: for a user whose points and cash were set up on the server, for
 * a logged-out user, and through the official-account popup. Each test builds its state with Jobs
 * and TestApp. It then reads the texts or the views of the main activity that Jobs.openMine keeps.
 */
package com.misara.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.misara.TestApp;
import com.misara.activity.LoginActivity;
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

/** G1 the Mine summary, G12 following the official account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Jobs.SCREEN)
public class MineTest {

    @After
    public void close() {
        TestApp.closeAll();
    }

    @Test
    public void mineShowsNamePointsAndBalance() {
        // The expected points are 500 for the full profile, 450 for the three applications and 100
        // for the first invited friend: 500 + 450 + 100 = 1050. The 5.00元 balance is the invite
        // reward.
        TestApp.login("13930000001");
        Jobs.completeProfile("a1@example.com");
        Jobs.applyForPoints();
        Jobs.inviteAndRegister("13930000002");
        Activity main = Jobs.openMine();
        // Waiting for the points text ensures the server's summary has arrived before the name and
        // balance are read.
        Jobs.waitText(main, "1050分");
        String texts = Jobs.texts(main);
        assertTrue(texts, texts.contains("用户0001"));
        assertTrue(texts, texts.contains("5.00元"));
    }

    @Test
    public void loggedOutMineOffersLogin() {
        Activity main = Jobs.openMine();
        String texts = Jobs.texts(main);
        assertTrue(texts, texts.contains("请登录"));
        // Without a login, neither the points view nor the balance view may be shown.
        assertFalse(main.findViewById(R.id.jf_text).isShown() || main.findViewById(R.id.jf_text_money).isShown());
        // Each of the three entries must start the login screen. getNextStartedActivity takes the
        // intent off the queue, so each assertion sees only the latest tap.
        main.findViewById(R.id.please_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.icon_mycount).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.my_score).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followOfficialAccountCopiesIdAndNeedsWeChat() {
        Activity main = Jobs.openMine();
        main.findViewById(R.id.fouces_wechart).performClick();
        // Tapping follow both copies the account id to the clipboard and opens a popup, so the
        // test checks the clipboard first and then the popup.
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example_wechat_account", cm.getText().toString());
        android.widget.PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // WeChat is not installed here: the popup stays and says so.
        pop.getContentView().findViewById(R.id.go_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
    }
}
