/*
 * These tests cover the Mine tab's side screens: editing the user name and identity, settings and
 * about-us, the help centre's FAQ, and sending feedback. Each test starts from Ui.mine and opens
 * the next screen with Ui.open. It then checks what is shown, the toasts for rejected input, and,
 * where data is sent, the server's copy or the preferences after a new login. setUp and tearDown
 * reset the EventBus and wait out any running requests between tests.
 */
package com.misara.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.BaseActivity;
import com.misara.activity.BaseWebViewActivity;
import com.misara.activity.ContactsUsActivity;
import com.misara.activity.HelpCenterActivity;
import com.misara.activity.LoginActivity;
import com.misara.activity.ModifiedIentityActivity;
import com.misara.activity.PersonalInforActivity;
import com.misara.activity.SettingActivity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;
import com.misara.widget.SettingMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.misara.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H6-H9: user name and identity, settings and about-us, the help centre and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Ui.fresh();
    }

    @After
    public void tearDown() {
        Ui.finish();
    }

    @Test
    public void h6NameAndIdentityAreSavedAndTheProductFilterFollows() {
        Activity main = Ui.mine("13940000011");
        // Before an identity is chosen, the Mine tab's identity filter shows the unrestricted
        // choice.
        assertTrue(TestApp.find(main.findViewById(R.id.identity), "身份不限") != null);
        Activity m = Ui.open(main, R.id.modified_identity);
        assertTrue(m instanceof ModifiedIentityActivity);
        // The default name ends with the last four digits of the phone number: 13940000011 gives
        // 用户0011.
        assertEquals("用户0011", text(m, R.id.user_name_modi));
        assertEquals("自由职业", text(m, R.id.name_choice));
        TestApp.type((EditText) m.findViewById(R.id.user_name_modi), "小明同学");
        m.findViewById(R.id.view_left_modi).performClick();
        // Two clicks of the left arrow move the choice from 自由职业 to 学生党.
        m.findViewById(R.id.view_left_modi).performClick();
        assertEquals("学生党", text(m, R.id.name_choice));
        m.findViewById(R.id.save_modify).performClick();
        TestApp.toast("修改成功");
        assertTrue(m.isFinishing());

        Ui.back();
        String mine = TestApp.visibleTexts(main);
        assertTrue(mine, mine.contains("小明同学"));
        main.findViewById(R.id.secondradiobutton).performClick();
        Ui.scroll(main);
        // After the save, the identity filter on the second tab must switch to the chosen
        // identity.
        TestApp.waitFor(() -> TestApp.find(main.findViewById(R.id.identity), "学生党") != null);

        // Local user data is wiped before logging in again, so the name and identity code "1"
        // checked below can only come from the server.
        UserPrefs.clearUserData(ctx);
        TestApp.login("13940000011");
        assertEquals("小明同学", UserPrefs.getUserName(ctx, ""));
        assertEquals("1", UserPrefs.getIndentLogin(ctx, ""));
    }

    @Test
    public void nameChecksAndIdentityShownFromTheSavedCode() {
        TestApp.login("13940000012");
        // Only the local code is set, and the identity screen must show the matching name, 生意人 for
        // 3.
        UserPrefs.setIndentLogin(ctx, "3");
        Activity main = Ui.mine(null);
        Activity m = Ui.open(main, R.id.modified_identity);
        assertEquals("生意人", text(m, R.id.name_choice));
        EditText name = (EditText) m.findViewById(R.id.user_name_modi);
        // The third name has 21 characters, one more than the 20 allowed.
        String[][] cases = {{"", "用户名不能为空"}, {"小明😀", "用户名不能包含表情符"},
                {"一二三四五六七八九十一二三四五六七八九十一", "1-20个字符，支持中英文、数字和特殊符号"}};
        for (String[] c : cases) {
            TestApp.type(name, c[0]);
            m.findViewById(R.id.save_modify).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A name of only spaces gets its own message, and the screen must neither keep a loading
        // dialog up nor close.
        TestApp.type(name, "  ");
        TestApp.expectToast("用户名需为1-20个字符", () -> m.findViewById(R.id.save_modify).performClick());
        assertFalse(((BaseActivity) m).loadingView.isShowing());
        assertFalse(m.isFinishing());
        assertTrue(Ui.open(m, R.id.modifi_zl) instanceof PersonalInforActivity);
    }

    @Test
    public void h7SettingsShowVersionAndShareableAboutUs() throws Exception {
        Activity main = Ui.mine(null);
        Activity s = Ui.open(main, R.id.setting);
        assertTrue(s instanceof SettingActivity);
        String version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        // The label is "v" followed by the versionName that the package manager reports.
        assertEquals("v" + version, text(s, R.id.version_text));
        assertFalse(s.findViewById(R.id.sign_out_login).isShown());
        // The menu row is built directly to check that setMenuTextName writes into its name view.
        SettingMenuView item = new SettingMenuView(s);
        item.setMenuTextName("修改密码");
        assertEquals("修改密码", ((TextView) item.findViewById(R.id.setting_menu_name)).getText().toString());

        Activity about = Ui.open(s, R.id.about_us);
        assertTrue(about instanceof BaseWebViewActivity);
        assertEquals("关于我们", text(about, R.id.widget_title_name));
        assertTrue(about.findViewById(R.id.widget_title_share).isShown());
        assertFalse(about.findViewById(R.id.widget_title_like).isShown());
        String url = shadowOf((WebView) about.findViewById(R.id.wv_view)).getLastLoadedUrl();
        // About-us loads a page under the test server's base URL and offers sharing but not
        // liking.
        assertEquals(TestApp.baseUrl() + "h5/about.html", url);
    }

    @Test
    public void h8HelpCentreListsTheFaq() {
        Activity main = Ui.mine(null);
        Activity h = Ui.open(main, R.id.help_center);
        assertTrue(h instanceof HelpCenterActivity);
        TestApp.waitFor(() -> TestApp.visibleTexts(h).contains("如何注册？"));
        String texts = TestApp.visibleTexts(h);
        assertTrue(texts.contains("帮助中心"));
        assertTrue(texts.contains("账户问题"));
        assertTrue(texts.contains("忘记密码怎么办？"));
        ExpandableListView list = (ExpandableListView) h.findViewById(R.id.expandableListView);
        View question = list.getChildAt(1);
        // Clicking the row at flat position 1 must reveal an answer text that was not shown
        // before.
        list.performItemClick(question, 1, list.getItemIdAtPosition(1));
        TestApp.settle();
        assertTrue(TestApp.visibleTexts(h).contains("在登录页选择快捷登录"));
    }

    @Test
    public void h9FeedbackReachesTheServer() {
        Activity main = Ui.mine("13940000013");
        Activity h = Ui.open(main, R.id.help_center);
        Activity c = Ui.open(h, R.id.tiwen_helpcenter);
        assertTrue(c instanceof ContactsUsActivity);
        TestApp.type((EditText) c.findViewById(R.id.edit_yijian), "  希望增加夜间模式  ");
        c.findViewById(R.id.commitBtn).performClick();
        TestApp.toast("提交成功");
        assertTrue(c.isFinishing());
        // The text was typed with spaces on both sides, and the server holds exactly one entry
        // with them trimmed.
        assertEquals("[希望增加夜间模式]", TestApp.server().feedbackOf(Ui.userId()).toString());
    }

    @Test
    public void feedbackNeedsLoginAndText() {
        Activity main = Ui.mine(null);
        Activity h = Ui.open(main, R.id.help_center);
        // Asking a question while logged out leads to the login screen.
        assertTrue(Ui.open(h, R.id.tiwen_helpcenter) instanceof LoginActivity);

        TestApp.login("13940000014");
        Activity c = Ui.open(h, R.id.tiwen_helpcenter);
        TestApp.type((EditText) c.findViewById(R.id.edit_yijian), "   ");
        c.findViewById(R.id.commitBtn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        TestApp.settle();
        assertFalse(c.isFinishing());
        // Blank content is refused locally, so nothing reaches the server for this user.
        assertTrue(TestApp.server().feedbackOf(Ui.userId()).isEmpty());
    }
}
