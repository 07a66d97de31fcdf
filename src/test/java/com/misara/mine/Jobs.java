package com.misara.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misara.TestApp;
import com.misara.activity.MainActivity;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadMoreListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Support for the mine/cash/points/invite tests: the Mine tab, screen texts, and preconditions set
 * up through the server as the logged-in user.
 */
final class Jobs {
    /** A tall screen, so whole pages are on it. */
    static final String SCREEN = "w400dp-h1400dp";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Jobs() {
    }

    /** Opens the main page and taps the Mine tab. */
    static Activity openMine() {
        TestApp.baseUrl();
        Activity main = TestApp.keep(Robolectric.buildActivity(MainActivity.class).setup());
        TestApp.tab(main, 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** The user comes back to the activity (pause, then resume). */
    static void comeBack(Activity a) {
        TestApp.kept(a).pause().resume();
    }

    /**
     * The visible texts of the activity's window after a layout and a draw (the paused looper
     * runs no traversals; a draw lets a pager finish its scroll to the chosen page).
     */
    static String texts(Activity a) {
        View decor = a.getWindow().getDecorView();
        int w = a.getResources().getDisplayMetrics().widthPixels;
        int h = a.getResources().getDisplayMetrics().heightPixels;
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
            decor.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
        }
        return TestApp.visibleTexts(a);
    }

    /** The texts of a popup's content that are not hidden, after a frame and a layout (which fill its pagers). */
    static String texts(PopupWindow pop) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View v = pop.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(pop.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return TestApp.texts(v);
    }

    /** Waits until the activity shows the text; fails with what it shows instead. */
    static void waitText(final Activity a, final String text) {
        try {
            TestApp.waitFor(() -> texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(a));
        }
    }

    /** Taps the shown TextView with exactly this text (or its clickable parent). */
    static void click(Activity a, String text) {
        texts(a);
        TestApp.clickText(a.getWindow().getDecorView(), text);
    }

    /**
     * The user drags the list to its end: it shows its last rows and gets the drag's scroll
     * callbacks; then its 500 ms delay passes.
     */
    static void scrollToEnd(LoadMoreListView list) {
        int total = list.getCount();
        list.setSelection(total - 1);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, total - 2, 2, total);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Waits until the list holds this many rows (its footer included) and shows its end. */
    static void waitRows(final LoadMoreListView list, final int rows) {
        TestApp.waitFor(() -> list.getCount() == rows);
        list.setSelection(rows - 1);
    }

    /** Calls the server as the logged-in user (token from UserPrefs); params as key, value pairs. */
    static JSONObject call(String method, String path, String... kv) {
        return http(method, path, UserPrefs.getUserToken(RuntimeEnvironment.getApplication(), ""), kv);
    }

    private static JSONObject http(String method, String path, String token, String... kv) {
        Request.Builder b = new Request.Builder().header("X-Token", token);
        String url = TestApp.baseUrl() + path.substring(1);
        if ("GET".equals(method)) {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(kv[i + 1]);
            }
            b.url(url + q);
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (int i = 0; i < kv.length; i += 2) {
                f.add(kv[i], kv[i + 1]);
            }
            b.url(url).method(method, f.build());
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills the three profile forms: the profile is 100% complete (info_sign 1, +500 points). */
    static void completeProfile(String alipay) {
        call("POST", "/v1/userinfo/basic", "realName", "张三", "identityCard", "110101199001011234", "sex", "男",
                "account", "6222020200112233445", "bankId", "1", "alipay", alipay, "credit", "有", "age", "30");
        call("POST", "/v1/userinfo/identity", ones("address", "addressType", "marriage", "emergencyContact",
                "emergencyContactMobile", "emergencyContactRelation", "incomeSource"));
        call("POST", "/v1/userinfo/certify", ones("taobaoCertify", "jingdongCertify", "zhimaCertify",
                "peopleBankReport", "creditMoney", "providentFundMoney"));
    }

    private static String[] ones(String... keys) {
        String[] kv = new String[keys.length * 2];
        for (int i = 0; i < keys.length; i++) {
            kv[2 * i] = keys[i];
            kv[2 * i + 1] = "1";
        }
        return kv;
    }

    /** Records applications for products with task points (100 + 150 + 200 = 450 points). */
    static void applyForPoints() {
        for (String id : new String[] {"1", "2", "3"}) {
            call("POST", "/v1/credit/apply", "productId", id);
        }
    }

    /** The logged-in user invites a friend by SMS and the friend registers: +5.00元, +100 points for the first. */
    static void inviteAndRegister(String friend) {
        call("POST", "/v1/invite/smsinvite", "mobile", friend);
        String sign = http("POST", "/v1/sms/register", "", "mobile", friend).getJSONObject("data").getString("sign");
        http("POST", "/v1/auth/quicklogin", "", "mobile", friend, "code", TestApp.server().lastSmsCode(friend), "sign", sign);
    }
}
