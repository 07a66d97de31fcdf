/*
 * Tests the points page reached from the Mine tab: the task list and its buttons, sharing through
 * the WeChat SDK, and exchanging points for cash. The exchange is also tried when it is cancelled,
 * refused by the server, and blocked because the rate never loaded. openScore prepares each user
 * on the server through Jobs, waits for the Mine summary, and follows the points tap to
 * ScoreActivity. task finds a row by its name. Tests that pass a friend start from 1050 points;
 * the others start from 950.
 */
package com.misara.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.PersonalInforActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.activity.ScoreActivity;
import com.misara.sdzj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G4 points and tasks, G5 sharing to WeChat, G6 exchanging points for cash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Jobs.SCREEN)
public class ScoreTest {

    @After
    public void close() {
        TestApp.closeAll();
    }

    /** Logs in a user with a complete profile and 3 applications (950 points); opens the points page from Mine. */
    private static Activity[] openScore(String mobile, String friend) {
        // The total waited for is 500 + 450 = 950 without a friend, and 950 + 100 = 1050 with one.
        // Main is returned along with the points page so a test can bring it back later and check
        // the balance.
        TestApp.login(mobile);
        Jobs.completeProfile(mobile + "@example.com");
        Jobs.applyForPoints();
        if (friend != null) {
            Jobs.inviteAndRegister(friend);
        }
        Activity main = Jobs.openMine();
        Jobs.waitText(main, friend == null ? "950分" : "1050分");
        main.findViewById(R.id.jf_text).performClick();
        // followKept takes the activity that the points tap started, so the tap must happen first.
        Activity score = TestApp.followKept(main);
        assertTrue(score instanceof ScoreActivity);
        return new Activity[] {main, score};
    }

    /** The task row whose name is this text. */
    private static View task(Activity score, String name) {
        ViewGroup rows = (ViewGroup) score.findViewById(R.id.product_score_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Names are compared with contentEquals because getText returns a CharSequence. The
            // first matching row wins, and a missing task fails with all the page's texts.
            if (name.contentEquals(((TextView) row.findViewById(R.id.info_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no task " + name + " in:\n" + Jobs.texts(score));
    }

    @Test
    public void pointsAndTasksOpenTheirTargets() {
        Activity score = openScore("13930000021", "13930000022")[1];
        Jobs.waitText(score, "1050分");
        // The main looper idles another 500 ms after the total appears, before the task rows are
        // read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String texts = Jobs.texts(score);
        assertTrue(texts, texts.contains("5000分") && texts.contains("积分可按比例兑换现金，兑换后可在现金账户申请提现。"));
        // The profile task and the first invite show as done, and the second invite as pending.
        // The 速易借 row, a product applied for during setup, has its go button disabled.
        assertEquals("已完成", ((TextView) score.findViewById(R.id.wanshan).findViewById(R.id.state_text)).getText());
        View first = task(score, "邀请第1名好友");
        assertEquals("已完成", ((TextView) first.findViewById(R.id.state_text)).getText());
        assertEquals("待完成", ((TextView) task(score, "邀请第2名好友").findViewById(R.id.state_text)).getText());
        assertFalse(task(score, "申请    速易借").findViewById(R.id.go_button).isEnabled());

        // The 小额快借 row's go button opens that product's details with product_id 5. The profile
        // task's share icon opens the profile page.
        task(score, "申请    小额快借").findViewById(R.id.go_button).performClick();
        Intent product = shadowOf(score).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("5", product.getStringExtra("product_id"));
        score.findViewById(R.id.wanshan).findViewById(R.id.share_image_jifen).performClick();
        assertEquals(PersonalInforActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareToWeChatGetsTheSdkAnswer() {
        Activity score = openScore("13930000023", null)[1];
        Jobs.waitText(score, "950分");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The title's share icon: chat. WeChat is not installed here, so the SDK says no.
        score.findViewById(R.id.widget_title_share).performClick();
        PopupWindow pop = shadowOf(score.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // With WeChat absent, the chat target shows the not-installed toast and closes the popup.
        // The Moments target below does the same.
        pop.getContentView().findViewById(R.id.sesstion).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        // A task row's share icon: Moments.
        ShadowToast.reset();
        task(score, "邀请第2名好友").findViewById(R.id.share_image_jifen).performClick();
        pop = shadowOf(score.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.circle_friends).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
    }

    @Test
    public void exchangePointsForCash() {
        Activity[] pages = openScore("13930000024", "13930000025");
        Activity score = pages[1];
        Jobs.waitText(score, "1050分");
        Jobs.click(score, "兑积分");
        Jobs.waitText(score, "￥10.00");
        score.findViewById(R.id.exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog asks about 1000 of the 1050 points, which leaves 1050 − 1000 = 50.
        // The ￥10.00 shown is added to the 5.00元 invite reward, so the balance becomes 15.00元.
        assertEquals("是否兑换1000积分?", ((TextView) confirm.findViewById(R.id.confirm_text)).getText());
        confirm.findViewById(R.id.confirm_button).performClick();
        TextView points = (TextView) score.findViewById(R.id.my_jifen);
        TestApp.waitFor(() -> "50分".contentEquals(points.getText()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isShowing());

        // After a pause and resume, the Mine tab must show the raised balance.
        Jobs.comeBack(pages[0]);
        Jobs.waitText(pages[0], "15.00元");
    }

    @Test
    public void exchangeWaitsForTheRate() {
        // The cash endpoint answers 503 while the page opens and the exchange tab is chosen. The
        // finally block resets that endpoint even if one of these steps fails.
        TestApp.server().fail("GET /v1/credit/cash", 503, 0);
        Activity score;
        try {
            score = openScore("13930000027", null)[1];
            Jobs.waitText(score, "950分");
            Jobs.click(score, "兑积分");
            TestApp.settle();
        } finally {
            TestApp.server().fail("GET /v1/credit/cash", 0, 0);
        }
        // The rate never loaded, so tapping exchange must not show a new dialog, and the number of
        // shown dialogs must stay the same.
        int shown = ShadowDialog.getShownDialogs().size();
        score.findViewById(R.id.exchange).performClick();
        TestApp.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exchangeRules() {
        Activity score = openScore("13930000026", null)[1];
        Jobs.waitText(score, "950分");
        Jobs.click(score, "兑积分");
        Jobs.waitText(score, "￥10.00");
        // Cancel: nothing is exchanged.
        score.findViewById(R.id.exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog. The exchange is then tried again.
        confirm.findViewById(R.id.cancle_button).performClick();
        assertFalse(confirm.isShowing());
        // Too few points: the server's answer.
        score.findViewById(R.id.exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming with 950 points, below the 1000 the exchange needs, brings the server's
        // refusal toast. Reading the server total directly shows it is still 950.
        TestApp.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(950, Jobs.call("GET", "/v1/credit/index").getJSONObject("data").getIntValue("userScore"));
    }
}
