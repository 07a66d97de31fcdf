/*
 * Covers app start-up and the main screen's frame under Robolectric. That includes the timed
 * hand-off from SplashActivity to the advertisement, guide or main page, the update dialog with
 * its download and signature check, JPush custom messages shown as a floating image, and tab
 * switching with Back twice to leave. Time is driven by hand: splash returns once the splash
 * screen has queued a task due 2 s ahead, and seconds advances the main looper clock so each timed
 * step fires only when a test allows it. Server data such as the advertisement and the published
 * version is changed through TestApp.server and restored in finally blocks, and Home.release runs
 * after each test.
 */
package com.misara.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.AdvertiseActivity;
import com.misara.activity.BaseActivity;
import com.misara.activity.GuidePageActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.SpeedBeltStrategyActivity;
import com.misara.activity.SplashActivity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A0-A3, A5, A6: splash, advertisement, guide, upgrade, push message, tabs and back. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @After
    public void release() {
        Home.release();
    }

    /** Opens the launcher screen and waits until it has scheduled its 2 s step. */
    private static Activity splash() {
        TestApp.baseUrl();
        // The due time is taken before the activity is built, so the wait returns only once the
        // last scheduled main-looper task lies at least 2 s past this moment. Tests can then
        // advance the clock against that step.
        long due = SystemClock.uptimeMillis() + 2000;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= due);
        return splash;
    }

    private static void seconds(long ms) {
        // Only the looper's clock moves; no real time passes.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void a1_returningUserSeesMainPageAfterTwoSeconds() {
        TestApp.baseUrl();
        // With no advertisement on the server, the returning user goes straight to main. The value
        // setAdvertisement returned is put back in finally so that other tests still get it.
        String ad = TestApp.server().setAdvertisement(null);
        try {
            // Tests that set this flag skip the guide; a2, which leaves it unset, lands on the
            // guide.
            UserPrefs.setFirstLogin(TestApp.app(), true);
            Activity splash = splash();
            // Starting the splash has already created the log folder under the app's external
            // files directory.
            assertTrue(new File(TestApp.app().getExternalFilesDir(null), ".newsdzj/log").isDirectory());
            // At 1900 ms nothing has started yet. The further 100 ms reaches the 2 s mark, where
            // main opens and the splash finishes.
            seconds(1900);
            assertNull(TestApp.started(splash));
            seconds(100);
            Activity main = TestApp.follow(splash);
            assertTrue(main instanceof MainActivity);
            assertTrue(splash.isFinishing());
        } finally {
            TestApp.server().setAdvertisement(ad);
        }
    }

    @Test
    public void a0_advertisementFromServerShowsThenMainPage() {
        UserPrefs.setFirstLogin(TestApp.app(), true);
        Activity splash = splash();
        seconds(2000);
        final Activity ad = TestApp.follow(splash);
        assertTrue(ad instanceof AdvertiseActivity);
        final ImageView image = (ImageView) ad.findViewById(R.id.activity_advertise_imgId);
        TextView skip = (TextView) ad.findViewById(R.id.btn_goforward);
        // The skip label starts at 3. Home.waitClock then keeps going until the image has loaded
        // and a next activity is queued; by that point the label reads 1 and the queued activity
        // is MainActivity.
        assertEquals("跳过 3", skip.getText().toString());
        seconds(300);
        Home.waitClock(() -> image.getDrawable() != null && shadowOf(ad).peekNextStartedActivity() != null);
        assertEquals("跳过 1", skip.getText().toString());
        assertEquals(MainActivity.class.getName(), TestApp.started(ad));
    }

    @Test
    public void a0_a1_rules_offlineGoesToMain_skipLeavesAtOnce() throws Exception {
        UserPrefs.setFirstLogin(TestApp.app(), true);
        ConnectivityManager cm = TestApp.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is off only while the splash is built and is restored before the clock
        // moves. Even so, the splash goes to main at 2 s, so the offline state seen at start
        // decides the route.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = splash();
        shadowOf(cm).setActiveNetworkInfo(online);
        seconds(2000);
        assertEquals(MainActivity.class.getName(), TestApp.started(offline));

        Activity splash = splash();
        seconds(2000);
        Activity ad = TestApp.follow(splash);
        // Clicking the skip container opens main at once. The extra 300 ms of clock, 2.3 s of real
        // sleep and settle then show that nothing else is started afterwards.
        ad.findViewById(R.id.tiaozhuan_containerId).performClick();
        assertEquals(MainActivity.class.getName(), TestApp.started(ad));
        seconds(300);
        Thread.sleep(2300);
        TestApp.settle();
        assertNull(TestApp.started(ad));
    }

    @Test
    public void a0_a1_rules_leavingSplashOrAdEarlyOpensNothingLater() throws Exception {
        TestApp.baseUrl();
        // The first controller runs before setFirstLogin and the second after it. Both are
        // destroyed right after setup, and even after 500 ms of real time and 2 s of looper time
        // neither has started anything.
        ActivityController<SplashActivity> guide = Robolectric.buildActivity(SplashActivity.class).setup();
        guide.pause().stop().destroy();
        UserPrefs.setFirstLogin(TestApp.app(), true);
        ActivityController<SplashActivity> main = Robolectric.buildActivity(SplashActivity.class).setup();
        main.pause().stop().destroy();
        Thread.sleep(500);
        seconds(2000);
        assertNull(TestApp.started(guide.get()));
        assertNull(TestApp.started(main.get()));

        Activity splash = splash();
        seconds(2000);
        // The advertisement is built from the intent the splash started. Back finishes it and it
        // is then destroyed; the real sleep and settle give any leftover timer a chance to fire,
        // and none starts an activity.
        ActivityController<AdvertiseActivity> ad = Robolectric.buildActivity(AdvertiseActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        seconds(300);
        ad.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
        Thread.sleep(2300);
        TestApp.settle();
        assertNull(TestApp.started(ad.get()));
    }

    @Test
    public void a2_guideHasFourPagesOnlyTheLastOpensMain_shownOnce() {
        // No setFirstLogin call here, so the splash routes to the guide.
        Activity splash = splash();
        seconds(2000);
        Activity guide = TestApp.follow(splash);
        assertTrue(guide instanceof GuidePageActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // While the first page is current, clicking every child page starts nothing. After a jump
        // to index 3, the fourth page, the same clicks open main and finish the guide.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertNull(TestApp.started(guide));
        pager.setCurrentItem(3, false);
        TestApp.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(MainActivity.class.getName(), TestApp.started(guide));
        assertTrue(guide.isFinishing());

        // A second splash must go somewhere other than the guide, which is how showing it once is
        // checked.
        Activity again = splash();
        seconds(2000);
        String next = TestApp.started(again);
        assertNotNull(next);
        assertFalse(next.equals(GuidePageActivity.class.getName()));
    }

    /**
     * The main activity opened by updateDialog, kept so that tests can check what it started and
     * whether it is finishing.
     */
    private Activity upgraded;

    /** Opens the main page against a published release and waits for the update dialog. */
    private Dialog updateDialog(String version, int isUpload) {
        TestApp.baseUrl();
        // isUpload 1 yields the optional dialog and 2 the forced one in the tests below. The
        // finally block republishes 2.8.0 with flag 1 whether or not the dialog appeared.
        TestApp.server().publishVersion(version, isUpload);
        try {
            upgraded = Home.openMain();
            TestApp.waitFor(() -> shownDialog(R.id.update_title) != null);
        } finally {
            TestApp.server().publishVersion("2.8.0", 1);
        }
        return shownDialog(R.id.update_title);
    }

    static Dialog shownDialog(int viewId) {
        // Returns the first recorded dialog that is still showing and contains the given view, or
        // null if there is none; it is package-private.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps "update" and waits for the download; gives the progress texts it showed. */
    private static List<String> download(Dialog d) {
        final TextView control = (TextView) d.findViewById(R.id.control_btn);
        final List<String> shown = new ArrayList<>();
        // The watcher records every text the control button takes. The 1.1 s clock step lets timed
        // progress updates run, and the wait ends once the completion text has appeared.
        control.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        d.findViewById(R.id.update_btn).performClick();
        seconds(1100);
        TestApp.waitFor(() -> shown.contains("完成"));
        return shown;
    }

    /** What the system's package parser reads from the downloaded archive. */
    private static File archive(String signer) {
        // Registers package info for the download path so the package manager reports the given
        // signer for that file; it does not create or write the file.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app-2.9.0.apk");
        PackageInfo info = new PackageInfo();
        info.packageName = TestApp.app().getPackageName();
        info.signatures = new Signature[] {new Signature(signer)};
        shadowOf(TestApp.app().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
        return apk;
    }

    private static void installedSigner(String signer) {
        // Replaces the signatures of the app's own installed package. In the forced-update test,
        // with 0a0b0c installed, an archive signed ffffff is rejected and one signed 0a0b0c is
        // installed.
        shadowOf(TestApp.app().getPackageManager()).getInternalMutablePackageInfo(TestApp.app().getPackageName())
                .signatures = new Signature[] {new Signature(signer)};
    }

    @Test
    public void a3_optionalUpdateCanBeClosed() {
        // Flag 1 gives a cancelable dialog whose close button dismisses it without starting any
        // activity.
        Dialog d = updateDialog("2.9.0", 1);
        assertEquals("发现新版本:v2.9.0", ((TextView) d.findViewById(R.id.update_title)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.update_content)).getText().toString().contains("新增产品对比"));
        assertTrue(shadowOf(d).isCancelable());
        d.findViewById(R.id.dialog_back).performClick();
        assertFalse(d.isShowing());
        assertNull(TestApp.started(upgraded));
    }

    @Test
    public void a3_forcedUpdateDownloadsWithProgress_checksTheArchive_thenInstalls() throws Exception {
        installedSigner("0a0b0c");
        Dialog d = updateDialog("2.9.0", 2);
        // In the forced mode the close button is hidden and the dialog is not cancelable, so Back
        // leaves it showing.
        assertEquals(View.GONE, d.findViewById(R.id.dialog_back).getVisibility());
        assertFalse(shadowOf(d).isCancelable());
        d.onBackPressed();
        assertTrue(d.isShowing());

        // the download fails (the file can't be written): the button works again
        File blocked = archive("ffffff");
        // A directory occupying the archive's path makes the download fail. Once it is deleted,
        // the same button must start a working download.
        assertTrue(blocked.mkdirs());
        d.findViewById(R.id.update_btn).performClick();
        seconds(1100);
        Thread.sleep(500);
        TestApp.settle();
        assertTrue(blocked.delete());
        List<String> shown = download(d);
        // The progress texts include 50% and 100%, and the saved file has 4096 bytes starting with
        // 'P'.
        assertTrue(shown.toString(), shown.contains("50%") && shown.contains("100%"));
        File apk = archive("ffffff");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals(4096, bytes.length);
        assertEquals('P', bytes[0]);
        // The archive's signer differs from the installed one, so the press shows the check-failed
        // toast, deletes the file and keeps the dialog open.
        d.findViewById(R.id.update_btn).performClick();
        assertEquals("安装包校验失败，请重新下载", ShadowToast.getTextOfLatestToast());
        assertFalse(apk.exists());
        assertTrue(d.isShowing());

        // With a matching signer, the press closes the dialog and starts an ACTION_VIEW intent of
        // the package-archive type for the file. It also finishes the main activity.
        download(d);
        archive("0a0b0c");
        d.findViewById(R.id.update_btn).performClick();
        assertFalse(d.isShowing());
        Intent install = shadowOf(upgraded).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(upgraded.isFinishing());
    }

    /** A JPush custom message with extras, while this activity is the device's top task. */
    private static void push(Activity top, String url, String download) {
        // The task list is faked so that top is reported as the device's foreground activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(top, top.getClass());
        shadowOf(TestApp.app().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        String pkg = TestApp.app().getPackageName();
        // The broadcast is limited to this app's package, and its extras JSON carries the image
        // src, title, url and a download flag.
        TestApp.app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(pkg).setPackage(pkg)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"src\":\"" + TestApp.baseUrl() + "img/push.png\","
                        + "\"title\":\"攻略\",\"url\":\"" + url + "\",\"download\":\"" + download + "\"}"));
        TestApp.settle();
    }

    @Test
    public void a5_pushMessageShowsFloatingImageThatFollowsItsLink() {
        Activity main = Home.openMain();
        push(main, "gonglue", "0");
        // The message comes back out as a MESSAGE_ACTION broadcast limited to the app's package,
        // and a popup shows the pushed image.
        Intent forwarded = shadowOf(TestApp.app()).getBroadcastIntents().stream()
                .filter(i -> BaseActivity.MESSAGE_ACTION.equals(i.getAction())).findFirst().get();
        assertEquals(TestApp.app().getPackageName(), forwarded.getPackage());
        assertTrue(TestApp.popup() != null && TestApp.popup().isShowing());
        final ImageView image = (ImageView) TestApp.popup().getContentView().findViewById(R.id.iv_image);
        // Once the image has loaded, tapping it follows the gonglue link to
        // SpeedBeltStrategyActivity and closes the popup.
        Home.waitClock(() -> image.getDrawable() != null);
        image.performClick();
        assertEquals(SpeedBeltStrategyActivity.class.getName(), TestApp.started(main));
        assertFalse(TestApp.popup().isShowing());
    }

    @Test
    public void a5_rules_backgroundDropsIt_mineLinkOpensMineTab_downloadOpensBrowser() {
        TestApp.baseUrl();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // While the activity is paused, a message produces no popup.
        c.pause();
        push(main, "wode", "0");
        assertNull(TestApp.popup());
        c.resume();

        push(main, "wode", "0");
        TestApp.popup().getContentView().findViewById(R.id.iv_image).performClick();
        // The intent the tap started is delivered back through newIntent, and the wode link
        // selects pager page 3 and the fourth radio button.
        c.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viwpager)).getCurrentItem());
        assertEquals(R.id.fouradiobutton, ((RadioGroup) main.findViewById(R.id.tabradios)).getCheckedRadioButtonId());

        String apk = TestApp.baseUrl() + "apk/partner.apk";
        // With download flag 1, the tap opens the url itself with ACTION_VIEW instead of routing
        // inside the app.
        push(main, apk, "1");
        TestApp.popup().getContentView().findViewById(R.id.iv_image).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apk, browser.getDataString());
    }

    @Test
    public void a6_tabsMovePagerAndButtonTogether_backTwiceLeaves() {
        Activity main = Home.openMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viwpager);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabradios);
        // Tabs are visited out of order and end back at 0. Each time, the pager page and the
        // checked button match the index.
        for (int i : new int[] {1, 2, 3, 0}) {
            TestApp.tab(main, i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(tabs.getChildAt(i).getId(), tabs.getCheckedRadioButtonId());
        }
        // The first Back is consumed and shows the exit prompt without finishing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        final int[] status = {-1};
        // A temporary SecurityManager turns System.exit into a SecurityException that records the
        // status, so the second Back can be observed without stopping the test JVM.
        // checkPermission allows everything else, and the previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // The second Back exits with status 0 and finishes the activity.
        assertEquals(0, status[0]);
        assertTrue(main.isFinishing());
    }
}
