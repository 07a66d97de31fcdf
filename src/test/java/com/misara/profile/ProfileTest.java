/*
 * These Robolectric tests drive the credit profile screen through its three tabs: basic info,
 * identity-based job info, and certification data. Each test logs a phone number in, sets up the
 * server state it needs, and opens the profile from the Mine tab. It then fills and saves a form,
 * waits for the progress label, and reopens the profile to check that the server gives back what
 * was saved. The helpers at the top share one sequence: open the profile, wait until no loading
 * dialog shows and the progress label holds the expected value, then let the UI settle.
 */
package com.misara.profile;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.widget.RadioButton;

import com.misara.TestApp;
import com.misara.activity.LoginActivity;
import com.misara.activity.MatchResultActivity;
import com.misara.activity.PersonalInforActivity;
import com.misara.api.ApiService;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static com.misara.TestApp.type;
import static com.misara.profile.Ui.checked;
import static com.misara.profile.Ui.edit;
import static com.misara.profile.Ui.pick;
import static com.misara.profile.Ui.radio;
import static com.misara.profile.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1-H5: the credit profile ("信用资料") and its three forms, reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The 17th digit, 3, is odd, so the auto-filled sex is 男. The basicInfoChecks test changes
     * only the last digit of this number to get an ID that is rejected.
     */
    private static final String ID_MALE = "110105199003074536";

    @Before
    public void setUp() throws Exception {
        // Each test starts with a new default EventBus (see Ui.fresh), so screens left over from
        // earlier tests do not react to this test's events.
        Ui.fresh();
    }

    @After
    public void tearDown() {
        // h3 fixes the location through this system property; clearing it here keeps later tests
        // from getting that fixed city.
        System.clearProperty("misara.location");
        Ui.finish();
    }

    /** Opens the profile from the Mine tab and waits for the server's progress. */
    private static Activity profile(Activity main, String progress) {
        // Ui.open clicks the Mine-tab row and builds whatever activity the click started, which
        // can be the login screen when nobody is logged in (see h1).
        Activity p = Ui.open(main, R.id.personal_datas);
        assertTrue(p instanceof PersonalInforActivity);
        // The progress text is read only after every LoadingView dialog has closed, so a value
        // shown before the server's answer cannot satisfy the wait.
        TestApp.waitFor(() -> Ui.loaded() && progress(p).equals(progress));
        TestApp.settle();
        return p;
    }

    private static String progress(Activity p) {
        return Ui.text(p, R.id.progress_text, R.id.progress_text);
    }

    private static int page(Activity p) {
        return ((ViewPager) p.findViewById(R.id.viewpager_person)).getCurrentItem();
    }

    /** Precondition: the basic section saved on the server (the form job itself is H2). */
    private static void saveBasic(String alipay, boolean complete) {
        // With complete false, every field except alipay is sent empty, so the server records a
        // barely started profile. h1 expects 5% for that, while h5 sends complete data and expects
        // 35%.
        assertEquals(0, TestApp.call(UpdataBaseDataEntity.class, cb -> ApiService.getInstance().updateBasicInfoRequest(
                UserPrefs.getPhone(TestApp.app(), ""), complete ? "王五" : "", complete ? ID_MALE : "", complete ? "男" : "",
                complete ? 35 : 0, complete ? "6222021234567890123" : "", complete ? "1" : "", alipay, complete ? "有" : "", "",
                cb)).getError_code());
    }

    /** Precondition: the user's identity (1 student, 2 office worker, 3 business, 4 freelance). */
    static void identity(int indent) {
        assertEquals(0, TestApp.call(RequestWrapEntity.class,
                cb -> ApiService.getInstance().modifyUserIndentRequest("资料用户", indent, cb)).getError_code());
        // The code is also stored locally as a string. identitySectionsAndUnpickedValuesAreNotSent
        // changes only this preference and still gets a different job section, so the profile
        // reads the identity from here.
        UserPrefs.setIndentLogin(RuntimeEnvironment.getApplication(), indent + "");
    }

    @Test
    public void h1ProfileOpensAfterLoginWithProgressAndThreeTabs() {
        Activity main = Ui.mine(null);
        // When logged out, the same row leads to LoginActivity instead of the profile.
        assertTrue(Ui.open(main, R.id.personal_datas) instanceof LoginActivity);

        TestApp.login("13940000001");
        saveBasic("h1@example.com", false);
        Activity p = profile(main, "5%");
        assertTrue(TestApp.visibleTexts(p).contains("信用资料"));
        assertTrue(TestApp.visibleTexts(p).contains("13940000001"));
        // Each radio button switches the ViewPager. Ui.scroll draws frames until the page
        // animation ends, so page() reports the new index.
        p.findViewById(R.id.two_radiobutton).performClick();
        Ui.scroll(p);
        assertEquals(1, page(p));
        assertTrue(TestApp.visibleTexts(p), TestApp.visibleTexts(p).contains("所在城市"));
        p.findViewById(R.id.three_radiobutton).performClick();
        Ui.scroll(p);
        assertTrue(TestApp.visibleTexts(p).contains("芝麻信用"));
        ((ViewPager) p.findViewById(R.id.viewpager_person)).setCurrentItem(0);
        assertTrue(((RadioButton) p.findViewById(R.id.one_radiobutton)).isChecked());
    }

    @Test
    public void h2BasicInfoIsSavedAndShownAgain() {
        Activity main = Ui.mine("13940000002");
        Activity p = profile(main, "0%");
        type(edit(p, R.id.name), "张三丰");
        type(edit(p, R.id.user_id), ID_MALE);
        assertEquals("男", text(p, R.id.sex, R.id.automatically_fill));
        type(edit(p, R.id.card), "6222021234567890123");
        // Clicking the bank row looks up the bank from the card number. The answer arrives
        // asynchronously, hence the wait.
        p.findViewById(R.id.card_belong).findViewById(R.id.fill_text).performClick();
        TestApp.waitFor(() -> text(p, R.id.card_belong, R.id.fill_text).equals("中国工商银行"));
        type(edit(p, R.id.alipay), "zsf@example.com");
        assertEquals("拥有信用卡", text(p, R.id.has_card, R.id.title_per));
        radio(p, R.id.has_card, true);
        p.findViewById(R.id.save_btn).performClick();
        TestApp.toast("保存成功");
        // A full basic section raises the progress from 0% to 35%, and the screen moves on to page
        // 1, the identity tab.
        TestApp.waitFor(() -> progress(p).equals("35%"));
        assertEquals(1, page(p));

        p.findViewById(R.id.widget_title_back).performClick();
        assertTrue(p.isFinishing());
        // The first activity was finished by the back button, so this is a new one whose fields
        // can only come from the server.
        Activity again = profile(main, "35%");
        assertEquals("张三丰", edit(again, R.id.name).getText().toString());
        assertEquals(ID_MALE, edit(again, R.id.user_id).getText().toString());
        assertEquals("男", text(again, R.id.sex, R.id.automatically_fill));
        assertEquals("6222021234567890123", edit(again, R.id.card).getText().toString());
        assertEquals("中国工商银行", text(again, R.id.card_belong, R.id.fill_text));
        assertEquals("zsf@example.com", edit(again, R.id.alipay).getText().toString());
        assertTrue(checked(again, R.id.has_card, true));
    }

    @Test
    public void h3IdentityInfoFollowsIdentityIsSavedAndShownAgain() {
        System.setProperty("misara.location", "深圳市,南山区");
        TestApp.login("13940000003");
        identity(2);
        Activity main = Ui.mine(null);
        Activity p = profile(main, "0%");
        p.findViewById(R.id.two_radiobutton).performClick();
        // The location row is filled from the fixed fix set above, with city and district joined
        // without a comma.
        TestApp.waitFor(() -> text(p, R.id.location, R.id.automatically_fill).equals("深圳市南山区"));
        assertEquals("职业信息-上班族", text(p, R.id.work_info, R.id.title_per));
        assertTrue(p.findViewById(R.id.xueli).isShown());
        assertFalse(p.findViewById(R.id.student_include).isShown());
        assertFalse(p.findViewById(R.id.boss_include).isShown());

        pick(p, R.id.location_style, 3);
        radio(p, R.id.marriage, false);
        type(edit(p, R.id.emergency_contact1), "李四");
        pick(p, R.id.emergency_contact1_gx, 2);
        type(edit(p, R.id.emergency_contact1_phone), "138001380001");
        // Twelve digits were typed but only eleven remain, so the phone field caps its length at
        // 11.
        assertEquals("13800138000", edit(p, R.id.emergency_contact1_phone).getText().toString());
        pick(p, R.id.xueli, 1);
        type(edit(p, R.id.danweiname), "示例科技");
        pick(p, R.id.danweixingzhi, 3);
        pick(p, R.id.work_yeer, 3);
        pick(p, R.id.get_money, 1);
        radio(p, R.id.email, true);
        radio(p, R.id.bank_water, false);
        p.findViewById(R.id.save_btn_cread).performClick();
        TestApp.toast("保存成功");
        TestApp.waitFor(() -> progress(p).equals("50%"));
        assertEquals(2, page(p));

        // The fixed location is cleared before reopening, so the location shown below must come
        // from the saved profile.
        System.clearProperty("misara.location");
        Activity again = profile(main, "50%");
        assertEquals("深圳市南山区", text(again, R.id.location, R.id.automatically_fill));
        // Wheel item 3, picked above, comes back as this label, so picks are stored by their
        // position in the wheel.
        assertEquals("自有房产", text(again, R.id.location_style, R.id.fill_text));
        assertTrue(checked(again, R.id.marriage, false));
        assertEquals("李四", edit(again, R.id.emergency_contact1).getText().toString());
        assertEquals("直系亲属", text(again, R.id.emergency_contact1_gx, R.id.fill_text));
        assertEquals("13800138000", edit(again, R.id.emergency_contact1_phone).getText().toString());
        assertEquals("统招大专", text(again, R.id.xueli, R.id.fill_text));
        assertEquals("示例科技", edit(again, R.id.danweiname).getText().toString());
        assertEquals("民营企业/个体工商户", text(again, R.id.danweixingzhi, R.id.fill_text));
        assertEquals("24个月以上", text(again, R.id.work_yeer, R.id.fill_text));
        assertEquals("5000~8000", text(again, R.id.get_money, R.id.fill_text));
        assertTrue(checked(again, R.id.email, true));
        assertTrue(checked(again, R.id.bank_water, false));
    }

    @Test
    public void h4CertificationDataIsSavedAndShownAgain() {
        Activity main = Ui.mine("13940000004");
        Activity p = profile(main, "0%");
        p.findViewById(R.id.three_radiobutton).performClick();
        TestApp.settle();
        pick(p, R.id.wages, 3);
        pick(p, R.id.mobile_operation, 3);
        pick(p, R.id.accumulation_fund, 0);
        radio(p, R.id.line_of_credit, true);
        radio(p, R.id.ali, false);
        radio(p, R.id.jingdong, true);
        p.findViewById(R.id.save_btn_shenhe).performClick();
        TestApp.toast("保存成功");
        // The certification tab alone yields 30%. Unlike h2 and h3, no page change is checked
        // after saving here.
        TestApp.waitFor(() -> progress(p).equals("30%"));

        Activity again = profile(main, "30%");
        assertEquals("701以上", text(again, R.id.wages, R.id.fill_text));
        assertEquals("连续12个月无断续", text(again, R.id.mobile_operation, R.id.fill_text));
        assertEquals("无", text(again, R.id.accumulation_fund, R.id.fill_text));
        assertTrue(checked(again, R.id.line_of_credit, true));
        assertTrue(checked(again, R.id.ali, false));
        assertTrue(checked(again, R.id.jingdong, true));
    }

    @Test
    public void h5PreCreditOpensMatchResults() {
        Activity main = Ui.mine("13940000005");
        saveBasic("h5@example.com", true);
        Activity p = profile(main, "35%");
        // The complete basics saved above are what allow the pre-credit button to open the match
        // results instead of showing a toast.
        Activity result = Ui.open(p, R.id.widget_title_jingque2);
        assertTrue(result instanceof MatchResultActivity);
        assertEquals("500", result.getIntent().getStringExtra("balance"));
        assertEquals("7", result.getIntent().getStringExtra("balanceTime"));
        assertEquals("1", result.getIntent().getStringExtra("toUse"));
        TestApp.waitFor(() -> TestApp.visibleTexts(result).contains("速易借"));
        assertTrue(TestApp.visibleTexts(result).contains("智能匹配"));
    }

    @Test
    public void basicInfoChecksAndPreCreditNeedsCompleteBasics() {
        TestApp.login("13940000006");
        identity(1);
        Activity main = Ui.mine(null);
        Activity p = profile(main, "0%");
        // Identity 1 replaces the credit-card row title that h2 sees with a student-account title.
        assertEquals("学信账号", text(p, R.id.has_card, R.id.title_per));
        type(edit(p, R.id.name), "欧阳一二三四五");
        // Seven characters were typed but only six remain, so the name field caps its length at 6.
        assertEquals("欧阳一二三四", edit(p, R.id.name).getText().toString());
        type(edit(p, R.id.name), "张😀");
        p.findViewById(R.id.save_btn).performClick();
        assertEquals("姓名不能包含表情", ShadowToast.getTextOfLatestToast());

        type(edit(p, R.id.name), "张三");
        type(edit(p, R.id.user_id), "110105199003074537");
        // With the invalid ID, sex stays at its placeholder instead of being derived.
        assertEquals("自动填写", text(p, R.id.sex, R.id.automatically_fill));
        p.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入合法的身份证号码", ShadowToast.getTextOfLatestToast());

        type(edit(p, R.id.card), "622202123");
        p.findViewById(R.id.card_belong).findViewById(R.id.fill_text).performClick();
        assertEquals("请输入合法的银行卡号", ShadowToast.getTextOfLatestToast());
        type(edit(p, R.id.card), "9999001234567890");
        p.findViewById(R.id.card_belong).findViewById(R.id.fill_text).performClick();
        // A card number whose bank cannot be looked up opens a popup to choose the bank by hand.
        // Item 1 gives the bank checked below.
        TestApp.waitFor(() -> TestApp.popup() != null && TestApp.popup().isShowing());
        pick(p, R.id.card_belong, 1);
        assertEquals("中国建设银行", text(p, R.id.card_belong, R.id.fill_text));

        p.findViewById(R.id.three_radiobutton).performClick();
        // The toast history is cleared first, so TestApp.toast can only match a toast raised by
        // the next click.
        ShadowToast.reset();
        p.findViewById(R.id.widget_title_jingque2).performClick();
        TestApp.toast("请将基础信息补充完整");
        // The third tab was clicked, yet the pager must end on page 0, the basic form, after the
        // refused pre-credit.
        assertEquals(0, page(p));
    }

    @Test
    public void failedSavesSaySoAndASaveEndingAfterTheProfileClosedIsSafe() {
        Activity main = Ui.mine("13940000008");
        Activity p = profile(main, "0%");
        String[] saves = {"POST /v1/userinfo/basic", "POST /v1/userinfo/identity", "POST /v1/userinfo/certify"};
        for (String route : saves) {
            // Each of the three save routes answers 503 while this block runs. The finally block
            // puts normal answers back even if an expectation fails.
            TestApp.server().fail(route, 503, 0);
        }
        try {
            for (int save : new int[] {R.id.save_btn, R.id.save_btn_cread, R.id.save_btn_shenhe}) {
                TestApp.expectToast("网络信号差，请稍后再试", () -> p.findViewById(save).performClick());
            }
        } finally {
            for (String route : saves) {
                TestApp.server().fail(route, 0, 0);
            }
        }
        // No failed save may change the progress.
        assertEquals("0%", progress(p));

        main.findViewById(R.id.personal_datas).performClick();
        // The started intent is built into a controller owned by the test, so the activity can be
        // destroyed while its save request is still running.
        ActivityController<PersonalInforActivity> c = Robolectric.buildActivity(PersonalInforActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        TestApp.waitFor(() -> Ui.loaded() && progress(c.get()).equals("0%"));
        c.get().findViewById(R.id.save_btn_cread).performClick();
        // The save answers after the activity is gone. Ui.finish waits for all running calls, so
        // that late answer is handled inside this test, and the test passes only if nothing fails
        // then.
        c.destroy();
        // tearDown calls Ui.finish again, but the main controller has been set to null by then, so
        // the second call only waits and settles.
        Ui.finish();
    }

    @Test
    public void identitySectionsAndUnpickedValuesAreNotSent() {
        TestApp.login("13940000007");
        identity(1);
        Activity main = Ui.mine(null);
        Activity p = profile(main, "0%");
        p.findViewById(R.id.two_radiobutton).performClick();
        TestApp.settle();
        assertEquals("职业信息-学生党", text(p, R.id.work_info, R.id.title_per));
        assertTrue(p.findViewById(R.id.student_include).isShown());
        assertFalse(p.findViewById(R.id.work_include).isShown());
        // With no location property set, the row keeps its placeholder instead of a filled-in
        // city.
        assertEquals("自动填写", text(p, R.id.location, R.id.automatically_fill));
        assertEquals(InputType.TYPE_CLASS_PHONE, edit(p, R.id.emergency_contact1_phone).getInputType());
        // Saving with nothing picked still succeeds and moves to page 2, but the progress stays
        // 0%, so empty choices are not counted as answers.
        p.findViewById(R.id.save_btn_cread).performClick();
        TestApp.toast("保存成功");
        assertEquals(2, page(p));
        assertEquals("0%", progress(p));

        UserPrefs.setIndentLogin(RuntimeEnvironment.getApplication(), "3");
        Activity boss = profile(main, "0%");
        assertEquals("职业信息-生意人", text(boss, R.id.work_info, R.id.title_per));
        assertTrue(boss.findViewById(R.id.boss_include).isShown());
        UserPrefs.setIndentLogin(RuntimeEnvironment.getApplication(), "4");
        Activity free = profile(main, "0%");
        assertEquals("职业信息-自由职业", text(free, R.id.work_info, R.id.title_per));
        assertTrue(free.findViewById(R.id.free_include).isShown());
    }
}
