/*
 * Drives the match tab of MainActivity, the match result list, and the pre-credit path through the
 * profile page. Users are logged in and, when a test needs it, given complete basic info directly
 * through ApiService. matchTab then opens a fresh main page on tab 2 and waits for its fields.
 * Helpers read the fields, drag a ruler by whole 10 dp marks, and submit, following the activity
 * that starts. The submitted amount, term and purpose arrive in MatchResultActivity as the
 * balance, balanceTime and toUse extras.
 */
package com.misara.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.misara.TestApp;
import com.misara.activity.LoginActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.MatchResultActivity;
import com.misara.activity.PersonalInforActivity;
import com.misara.activity.ProductDetailsActivity;
import com.misara.api.ApiService;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.misara.TestApp.call;
import static com.misara.TestApp.idle;
import static com.misara.TestApp.started;
import static com.misara.TestApp.type;
import static com.misara.product.ProductUi.dp;
import static com.misara.product.ProductUi.drag;
import static com.misara.product.ProductUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1, F2 and the pre-credit reached from the match tab. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    /** Logs the mobile in; with complete basics the server lets its matches through. */
    private static void user(String mobile, boolean basics) {
        TestApp.baseUrl();
        TestApp.login(mobile);
        if (basics) {
            // The basics request must answer error_code 0. Otherwise the rest of the test would
            // run for a user whose matches the server does not let through.
            assertEquals(0, call(UpdataBaseDataEntity.class, cb -> ApiService.getInstance().updateBasicInfoRequest(mobile,
                    "王五", "110105199003074536", "男", 35, "6222021234567890123", "1", "m@example.com", "有", "", cb))
                    .getError_code());
        }
    }

    /** The main page switched to the match tab, with the server's last values filled in. */
    private static Activity matchTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle runs before the tab switch, and 1500 ms of idling follows, so the fields hold the
        // server's last values when they are read.
        TestApp.settle();
        TestApp.tab(main, 2);
        idle(1500);
        return main;
    }

    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Moves a ruler by whole marks (positive: to larger values). */
    private static void ruler(Activity a, int id, int marks) {
        View v = a.findViewById(id);
        // The drag starts at the view's centre and moves left by marks × 10 dp, so a positive
        // count raises the value. At 500 per mark, five marks turn 500 into 500 + 5 × 500 = 3000.
        drag(v, v.getWidth() / 2f, 10, -marks * (int) dp(10), 0);
    }

    private static Activity submit(Activity main) {
        main.findViewById(R.id.save_modify).performClick();
        // The next activity starts only after asynchronous work, so the test waits for it to
        // appear before following it.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return TestApp.follow(main);
    }

    @Test
    public void f1MatchSendsAmountTermAndPurpose() {
        user("13910000501", true);
        Activity main = matchTab();
        assertEquals("500", field(main, R.id.edit_score_match));
        assertEquals("7", field(main, R.id.data_edit));
        ruler(main, R.id.hv_money, 5);
        assertEquals("3000", field(main, R.id.edit_score_match));
        // Switching to month mode resets the term to 1.
        main.findViewById(R.id.month).performClick();
        assertEquals("1", field(main, R.id.data_edit));
        type(main, R.id.data_edit, "3");
        // A term of 3 months is sent as balanceTime 90, that is 3 × 30 days, and the aa choice is
        // sent as toUse 2.
        main.findViewById(R.id.aa).performClick();
        Activity result = submit(main);
        assertTrue(result instanceof MatchResultActivity);
        assertEquals("3000", result.getIntent().getStringExtra("balance"));
        assertEquals("90", result.getIntent().getStringExtra("balanceTime"));
        assertEquals("2", result.getIntent().getStringExtra("toUse"));

        // A new main page brings back the last submitted amount, month mode, term and purpose.
        Activity again = matchTab();
        assertEquals("3000", field(again, R.id.edit_score_match));
        assertTrue(((RadioButton) again.findViewById(R.id.month)).isChecked());
        assertEquals("3", field(again, R.id.data_edit));
        assertTrue(((RadioButton) again.findViewById(R.id.aa)).isChecked());
        // An emptied month field is sent empty, as in day mode.
        type(again, R.id.data_edit, "");
        assertEquals("", submit(again).getIntent().getStringExtra("balanceTime"));
    }

    @Test
    public void f2MatchResultsOpenProductAndMatchAgain() {
        user("13910000502", false);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MatchResultActivity.class)
                .putExtra("balance", "3000").putExtra("balanceTime", "90").putExtra("toUse", "2");
        Activity result = Robolectric.buildActivity(MatchResultActivity.class, in).setup().get();
        ListView list = (ListView) result.findViewById(R.id.match_listview);
        // The list fills asynchronously, so the test waits for a non-empty adapter.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        String first = texts(row);
        // The first row starts with the product name and carries the smart-match label and the
        // applicant count. No raw markup character may remain.
        assertTrue(first, first.startsWith("安心借\n") && first.contains("智能匹配") && first.contains("18800人已申请") && !first.contains("<"));
        // Passing the first row back as convertView must give the same texts, so recycling a row
        // rebinds every field.
        assertEquals(first, texts(list.getAdapter().getView(0, row, list)));
        String last = texts(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        assertTrue(last, last.contains("接近匹配"));

        // Tapping the first row opens details for product 7.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("product_id"));

        // The title button goes back to MainActivity with its pager on index 2, the match tab.
        result.findViewById(R.id.title_match).findViewById(R.id.widget_title_jingque).performClick();
        Activity main = TestApp.follow(result);
        assertTrue(main instanceof MainActivity);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
    }

    @Test
    public void preCreditFromMatchTabUsesLastMatchValues() {
        user("13910000503", true);
        // The server stores 20000, 180 and 1 as this user's last match values. The pre-credit path
        // must send exactly these, not the values on the tab.
        assertEquals(0, call(RequestWrapEntity.class, cb -> ApiService.getInstance()
                .basicCompletenessRequest("20000", "180", 1, cb)).getError_code());
        Activity main = matchTab();
        main.findViewById(R.id.match).findViewById(R.id.widget_title_jingque).performClick();
        Activity profile = TestApp.follow(main);
        assertTrue(profile instanceof PersonalInforActivity);
        // settle lets the profile page finish loading before its title button is tapped.
        TestApp.settle();
        profile.findViewById(R.id.widget_title_jingque2).performClick();
        TestApp.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Activity result = TestApp.follow(profile);
        assertTrue(result instanceof MatchResultActivity);
        assertEquals("20000", result.getIntent().getStringExtra("balance"));
        assertEquals("180", result.getIntent().getStringExtra("balanceTime"));
        assertEquals("1", result.getIntent().getStringExtra("toUse"));
    }

    @Test
    public void matchInputIsClampedAndSubmitNeedsNetworkLoginAndProfile() {
        TestApp.baseUrl();
        Activity main = matchTab();
        assertEquals("500", field(main, R.id.edit_score_match));
        // An amount above 100000 is clamped only after a delay, which the 1100 ms idle covers. One
        // mark down then gives 100000 − 500 = 99500.
        type(main, R.id.edit_score_match, "150000");
        idle(1100);
        assertEquals("100000", field(main, R.id.edit_score_match));
        ruler(main, R.id.hv_money, -1);
        assertEquals("99500", field(main, R.id.edit_score_match));
        type(main, R.id.edit_score_match, "100");
        idle(1100);
        // From a typed 100, one mark up must give 1000.
        ruler(main, R.id.hv_money, 1);
        assertEquals("1000", field(main, R.id.edit_score_match));
        type(main, R.id.data_edit, "50");
        idle(1100);
        // A day count of 50 becomes 39 after one mark down. In month mode, 50 becomes 36 and 0
        // becomes 1 right away, with no idle between typing and reading.
        ruler(main, R.id.hv_day, -1);
        assertEquals("39", field(main, R.id.data_edit));
        main.findViewById(R.id.month).performClick();
        type(main, R.id.data_edit, "50");
        assertEquals("36", field(main, R.id.data_edit));
        type(main, R.id.data_edit, "0");
        assertEquals("1", field(main, R.id.data_edit));

        // While logged out, submitting only starts the login screen.
        main.findViewById(R.id.save_modify).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));

        // Logged in without basics, submitting brings the incomplete-info toast from the server
        // and starts the profile page.
        user("13910000504", false);
        main.findViewById(R.id.save_modify).performClick();
        TestApp.waitFor(() -> "信用信息不完整，需进行信用信息补全操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PersonalInforActivity.class.getName(), started(main));

        ShadowToast.reset();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, submitting starts nothing and shows no toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.save_modify).performClick();
        TestApp.settle();
        assertNull(started(main));
        assertNull(ShadowToast.getTextOfLatestToast());
        // The stored login is removed at the end of the test.
        UserPrefs.clearUserData(RuntimeEnvironment.getApplication());
    }
}
