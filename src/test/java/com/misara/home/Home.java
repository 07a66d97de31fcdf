package com.misara.home;

import android.app.Activity;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.MainActivity;
import com.misara.application.BaseApplication;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Preconditions and lookups for the start, home and product-list jobs. */
final class Home {
    private Home() {
    }

    /**
     * The main page as the launcher leaves it (the launcher path is A1's test), with the
     * process-wide filters and popup switches of a fresh launch.
     */
    static MainActivity openMain() {
        TestApp.baseUrl();
        AppConfig.SORT_TYPE = 0;
        AppConfig.LOAN_SORT_STATE = 0;
        AppConfig.IDENTITY_TYPE = 0;
        AppConfig.LOAN_MONEY = 0;
        AppConfig.MONEY_INDEX = 0;
        AppConfig.NEED_ID = 0;
        AppConfig.CURRENT_KEY = "";
        AppConfig.amountPosition = 0;
        AppConfig.showHomePopup = true;
        AppConfig.showMinePopup = true;
        AppConfig.showOtherPopup = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        return main.get();
    }

    /** The controller of the main page openMain opened last. */
    static ActivityController<MainActivity> main;

    /** Takes this test's screens off the process-wide EventBus, which the later tests share. */
    static void release() {
        for (Activity a : BaseApplication.getInstance().getActivityStack()) {
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    /** Runs the main looper, moving the clock on (image loads deliver in batches), until cond holds. */
    static void waitClock(final Callable<Boolean> cond) {
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return cond.call();
        });
    }

    /** The label of a filter button (CustomButton) on the product list. */
    static String button(Activity main, int id) {
        return ((TextView) main.findViewById(id).findViewById(R.id.name_ranking)).getText().toString();
    }
}
