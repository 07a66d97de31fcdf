/*
 * Checks work the app does beside its screens: active-user reports, the push registration id
 * reaching the server, answers from the HTTP cache while offline, and analytics and crash-report
 * startup. Each test begins with Ui.fresh() and ends with Ui.finish(). It asks TestApp.server()
 * for what the server recorded and polls with TestApp.waitFor.
 */
package com.misara.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.misara.TestApp;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.HelpListEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Cache;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1-I4: active-user reports, push registration, the offline cache, analytics and crash reports. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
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
    public void i1ActiveUserReportedOnEachHomeVisit() {
        TestApp.login("13940000021");
        int first = Ui.userId();
        Ui.home();
        // Logging in and showing home marks the first user active for today.
        TestApp.waitFor(() -> TestApp.server().activeToday(first));

        TestApp.login("13940000022");
        int second = Ui.userId();
        // Returning to home as a second user reports that user too, so a report is made per visit
        // and not only once.
        Ui.back();
        TestApp.waitFor(() -> TestApp.server().activeToday(second));
    }

    @Test
    public void i2PushRegistrationIdReachesTheServer() {
        TestApp.login("13940000023");
        String id = JPushInterface.getRegistrationID(ctx);
        // Sends the registration broadcast the push SDK would send, limited to this package and
        // its category, carrying the id the SDK holds.
        ctx.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).addCategory(ctx.getPackageName())
                .setPackage(ctx.getPackageName()).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, id));
        TestApp.waitFor(() -> Integer.valueOf(Ui.userId()).equals(TestApp.server().pushUser(id)));
    }

    /** The help list as ApiService hands it on. */
    private static Object[] helpList() {
        return new Object[] {TestApp.call(HelpListEntity.class, cb -> ApiService.getInstance().helpListData(cb)).getData()};
    }

    @Test
    public void i3OfflineAnswersComeFromTheCache() {
        TestApp.login("13940000025");
        Object online = helpList()[0];
        assertTrue(online instanceof List);
        Cache cache = OkHttpUtils.getInstance().getOkHttpClient().cache();
        int hits = cache.hitCount();
        int network = cache.networkCount();

        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the same help list comes back, and it counts as exactly one more cache hit.
        assertEquals(online.toString(), helpList()[0].toString());
        assertEquals(hits + 1, cache.hitCount());
        // A one-element array lets the anonymous callback hand its error message back to the test.
        final String[] failed = new String[1];
        ApiService.getInstance().commitFeedCallbackRequest("离线反馈", "15", "1080x1920", "", "M", "app",
                new ApiCallback<RequestWrapEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        failed[0] = e.getMessage();
                    }

                    @Override
                    public void onResponse(RequestWrapEntity response, int id) {
                    }
                });
        TestApp.waitFor(() -> failed[0] != null);
        // Offline, the feedback post ends in an error whose message contains 504 and makes no
        // network request. The server stores no feedback for the user.
        assertTrue(failed[0], failed[0].contains("504"));
        assertEquals(network, cache.networkCount());
        assertTrue(TestApp.server().feedbackOf(Ui.userId()).isEmpty());
    }

    @Test
    public void i4AnalyticsAndCrashReportsDoNotBreakScreens() {
        List<String> bugly = new ArrayList<>();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("CrashReport")) {
            bugly.add(l.msg);
        }
        // Exactly one "CrashReport" log line is expected, and it includes the app's version name.
        assertEquals("[crash reporting stand-in initialised for YOUR_BUGLY_APP_ID, channel pc6, version "
                + BaseApplication.getInstance().getVersionName() + ", report delay 20000 ms]", bugly.toString());

        Activity main = Ui.mine("13940000024");
        Activity p = Ui.open(main, R.id.personal_datas);
        TestApp.waitFor(Ui::loaded);
        // Saving personal data and going back still works after analytics and crash reporting have
        // started.
        p.findViewById(R.id.save_btn).performClick();
        TestApp.toast("保存成功");
        p.findViewById(R.id.widget_title_back).performClick();
        Ui.back();
        SharedPreferences umeng = ctx.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // The analytics preferences hold a session id and the app's version name after the visit.
        assertTrue(umeng.getString("session_id", "").length() > 0);
        assertEquals(BaseApplication.getInstance().getVersionName(), umeng.getString("versionname", ""));
    }
}
