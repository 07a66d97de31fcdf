package com.misara.profile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.MainActivity;
import com.misara.sdzj.R;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Test steps shared by the profile, settings and background job tests. */
final class Ui {
    private Ui() {
    }

    private static ActivityController<MainActivity> main;

    /**
     * Before a test: a fresh default EventBus, since activities started by earlier tests in this
     * JVM were never stopped and would still hear the events this test's screens post.
     */
    static void fresh() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        TestApp.baseUrl();
    }

    /** After a test: lets running requests answer within it, then stops the main page. */
    static void finish() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        TestApp.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        TestApp.settle();
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** The main page as the launcher opens it after the splash. */
    static Activity home() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        return main.get();
    }

    /** The main page comes back to the front (the screen opened over it was closed). */
    static void back() {
        main.pause().stop().restart().resume();
        TestApp.settle();
    }

    /** The main page (logged in as mobile unless null) switched to the Mine tab. */
    static Activity mine(String mobile) {
        if (mobile != null) {
            TestApp.login(mobile);
        }
        Activity a = home();
        a.findViewById(R.id.fouradiobutton).performClick();
        scroll(a);
        return a;
    }

    /** Clicks the view and builds the activity that the click started. */
    static Activity open(Activity from, int viewId) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            continue;
        }
        from.findViewById(viewId).performClick();
        TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestApp.follow(from);
    }

    /** Whether no loading view is showing. */
    static boolean loaded() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingView && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Lets a page switch run to its end: time passes and the window is drawn, frame by frame. */
    static void scroll(Activity a) {
        View decor = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            TestApp.idle(50);
            decor.draw(canvas);
        }
    }

    /** The logged-in user's id. */
    static int userId() {
        return Integer.parseInt(UserPrefs.getUserId(TestApp.app(), ""));
    }

    /** The text field of a profile row. */
    static EditText edit(Activity a, int rowId) {
        return (EditText) a.findViewById(rowId).findViewById(R.id.edit_text);
    }

    /** The text of a part (fill_text, automatically_fill, title_per...) of a profile row. */
    static String text(Activity a, int rowId, int partId) {
        return ((TextView) a.findViewById(rowId).findViewById(partId)).getText().toString();
    }

    /** Opens a row's picker, turns the wheel to the item and confirms. */
    static void pick(Activity a, int rowId, int item) {
        a.findViewById(rowId).findViewById(R.id.fill_text).performClick();
        TestApp.pick(item);
    }

    /** Checks a row's first ("有"/"可登录"/"已婚") or second radio. */
    static void radio(Activity a, int rowId, boolean first) {
        a.findViewById(rowId).findViewById(first ? R.id.first : R.id.second_pp).performClick();
    }

    static boolean checked(Activity a, int rowId, boolean first) {
        return ((android.widget.RadioButton) a.findViewById(rowId).findViewById(first ? R.id.first : R.id.second_pp))
                .isChecked();
    }
}
