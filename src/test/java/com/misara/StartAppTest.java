/*
 * Drives a fresh install from its launcher intent to the main page. It asserts which activity each
 * step lands on and writes every screen reached through TestApp.dump. The clock is moved by hand
 * for the splash delay, and the looper is run until server data shows.
 */
package com.misara;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.misara.activity.GuidePageActivity;
import com.misara.activity.MainActivity;
import com.misara.activity.SplashActivity;
import com.misara.sdzj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity from the manifest, the 2 s splash, the guide on first launch,
 * then the main page with its four tabs showing data from the replacement server. Each screen it
 * reaches is written to target/start (PNG and visible texts). The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherReachesMainPageWithHomeData() throws Exception {
        // Called first so the stub server is running and BMHttpRequest's addresses point at it
        // before any activity sends a request.
        TestApp.baseUrl();
        File dir = new File("target/start");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent through the package manager checks the manifest's launcher
        // entry itself rather than assuming which activity starts.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TestApp.dump(splash, dir, "1-splash");
        // Moving the clock on 2 s runs the splash's delayed post, which records a start; follow
        // then builds the activity from that recorded intent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity guide = TestApp.follow(splash);
        assertTrue(guide instanceof GuidePageActivity);
        TestApp.dump(guide, dir, "2-guide");

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Jumps straight to page index 3, the fourth page, without animation. Clicking every
        // attached child reaches that page's view whatever child index the pager gave it.
        pager.setCurrentItem(3, false);
        TestApp.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        final Activity main = TestApp.follow(guide);
        assertTrue(main instanceof MainActivity);
        // The text only appears once the server's home answer has been rendered, so waitFor keeps
        // idling the looper for up to 10 s until then.
        TestApp.waitFor(() -> TestApp.visibleTexts(main).contains("速易借"));
        TestApp.dump(main, dir, "3-main-home");

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabradios);
        String[] names = {"3-main-home", "4-main-products", "5-main-matching", "6-main-mine"};
        // Starts at 1 because home, index 0, is already dumped; names[0] is there only so indices
        // match tab positions.
        for (int i = 1; i < 4; i++) {
            tabs.getChildAt(i).performClick();
            TestApp.settle();
            TestApp.dump(main, dir, names[i]);
        }
    }
}
