package com.misara.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.MainActivity;
import com.misara.application.BaseApplication;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Preconditions and lookups for the start, home and product-list jobs. */
final class Home {
    private Home() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The main page as the launcher leaves it (the launcher path is A1's test), with the
     * process-wide filters and popup switches of a fresh launch.
     */
    static MainActivity openMain() {
        TestApp.baseUrl();
        AppConfig.SORT_TYPE = 0;
        AppConfig.STATE_Q = 0;
        AppConfig.IDENTITY_TYPE = 0;
        AppConfig.LOAN_MONEY = 0;
        AppConfig.MONEY_INDEX = 0;
        AppConfig.NEED_ID = 0;
        AppConfig.CURRENT_KEY = "";
        AppConfig.amountPosition = 0;
        AppConfig.showHomePopup = true;
        AppConfig.showMinePopup = true;
        AppConfig.showOtherPopup = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        return main;
    }

    /** Takes this test's screens off the process-wide EventBus, which the later tests share. */
    static void release() {
        for (Activity a : BaseApplication.getInstance().getActivityStack()) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    static void tab(Activity main, int index) {
        ((RadioGroup) main.findViewById(R.id.tabradios)).getChildAt(index).performClick();
        TestApp.settle();
    }

    /** The class name of the activity that a started last, or null. */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Runs the main looper, moving the clock on (image loads deliver in batches), until cond holds. */
    static void waitClock(final Callable<Boolean> cond) {
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return cond.call();
        });
    }

    /** The texts of the shown (not GONE or INVISIBLE) TextViews under root, scrolled into view or not. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                out.append(((TextView) root).getText()).append('\n');
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** The label of a filter button (CustomButton) on the product list. */
    static String button(Activity main, int id) {
        return ((TextView) main.findViewById(id).findViewById(R.id.name_ranking)).getText().toString();
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
