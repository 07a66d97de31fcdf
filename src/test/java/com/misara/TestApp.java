package com.misara;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misara.api.ApiService;
import com.misara.api.BMHttpRequest;
import com.misara.entity.JudeSFDataEntity;
import com.misara.entity.JudeSFEntity;
import com.misara.entity.MSmsCodeEntity;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.UserPrefs;
import com.misara.widget.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one replacement server for the whole run, the app pointed at it, waiting for
 * background HTTP work, following started activities (kept ones destroyed again), the steps of a
 * user shared by the job tests (find, tap, type, toasts, popups) and screen dumps (PNG and texts).
 * The setting -Dmisara.server=URL points the app at a server that is already running instead.
 */
public final class TestApp {
    private static StubServer server;
    private static String baseUrl;
    private static final List<ActivityController<? extends Activity>> KEPT = new ArrayList<>();

    private TestApp() {
    }

    /** Starts the server once and points the app's addresses at it. */
    public static synchronized String baseUrl() {
        if (baseUrl == null) {
            baseUrl = System.getProperty("misara.server");
            if (baseUrl == null) {
                server = StubServer.start();
                baseUrl = server.baseUrl();
            }
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            BMHttpRequest.hostApi = baseUrl;
            BMHttpRequest.BaseApiUrl = baseUrl;
            BMHttpRequest.host = baseUrl + "index.php?r=";
            BMHttpRequest.BaseUrl = BMHttpRequest.host;
            BMHttpRequest.HELPER_BASE = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }

    public static StubServer server() {
        baseUrl();
        return server;
    }

    /**
     * Logs a mobile in (registering it if new) through ApiService's SMS-code and quick-login
     * calls, and stores the user as LoginActivity does. A precondition for the jobs behind the
     * login gate; the login job itself is tested through LoginActivity.
     */
    public static void login(final String mobile) {
        baseUrl();
        Context ctx = app();
        String sign = call(MSmsCodeEntity.class, cb -> ApiService.getInstance().getQuickSMSCodeRequest(mobile, cb))
                .getData().getSign();
        JudeSFEntity user = call(JudeSFDataEntity.class, cb -> ApiService.getInstance()
                .quickLoginRequest(mobile, server().lastSmsCode(mobile), sign, cb)).getData();
        UserPrefs.setPhone(ctx, mobile);
        UserPrefs.setUserToken(ctx, user.getAccessToken());
        UserPrefs.setUserInfoComplete(ctx, true);
        UserPrefs.setUserId(ctx, user.getSd_user_id() + "");
        UserPrefs.setUserName(ctx, user.getUsername());
        UserPrefs.setIndentLogin(ctx, user.getIndent() + "");
        UserPrefs.setHasLogin(ctx, true);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** One ApiService call as a precondition or a look at the server's state: its answer. */
    public static <T> T call(final Class<T> type, Consumer<ApiCallback<T>> request) {
        final Object[] out = new Object[1];
        request.accept(new ApiCallback<T>() {
            @Override
            public T parseNetworkResponse(Response response, int id) throws Exception {
                return JSON.parseObject(response.body().string(), type);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                out[0] = e;
            }

            @Override
            public void onResponse(T response, int id) {
                out[0] = response;
            }
        });
        waitFor(() -> out[0] != null);
        if (out[0] instanceof Exception) {
            throw new AssertionError((Exception) out[0]);
        }
        @SuppressWarnings("unchecked")
        T t = (T) out[0];
        return t;
    }

    /** Runs the main looper until the condition holds (background HTTP answers arrive on it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets background work settle for a moment and runs what it posted. */
    /** Drags a finger down (dy > 0) or up over the view. */
    public static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that {@code from} started last, or null. */
    public static Activity follow(Activity from) {
        ActivityController<? extends Activity> c = build(from);
        return c == null ? null : c.get();
    }

    /** As follow, the activity kept for closeAll. */
    public static Activity followKept(Activity from) {
        return keep(build(from));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> build(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps a set-up activity for closeAll; gives it back. */
    public static <T extends Activity> T keep(ActivityController<T> c) {
        T a = c.get();
        KEPT.add(c);
        return a;
    }

    /** The controller of a kept activity, or null. */
    public static ActivityController<? extends Activity> kept(Activity a) {
        for (ActivityController<? extends Activity> c : KEPT) {
            if (c.get() == a) {
                return c;
            }
        }
        return null;
    }

    /**
     * Destroys the kept activities, last kept first: the sandbox and EventBus's default bus
     * outlive a test, and a stale main page would still answer the next test's events.
     */
    public static void closeAll() {
        for (int i = KEPT.size() - 1; i >= 0; i--) {
            try {
                KEPT.get(i).close();
            } catch (RuntimeException ignored) {
                // already stopped or finished
            }
        }
        KEPT.clear();
    }

    /** The class name of the activity that a started last (null if none), taken off the queue. */
    public static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps a tab of the main page's bottom bar (0 home, 1 products, 2 matching, 3 mine). */
    public static void tab(Activity main, int index) {
        ((RadioGroup) main.findViewById(R.id.tabradios)).getChildAt(index).performClick();
        settle();
    }

    /** Runs the main looper with the clock moved on (delayed posts, layout passes). */
    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup window shown last, or null. */
    public static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Turns the wheel of the popup shown last to the item and confirms. */
    public static void pick(int item) {
        View pop = popup().getContentView();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(item);
        pop.findViewById(R.id.tv_ok_money).performClick();
    }

    /** The texts of the TextViews under v that are not hidden (GONE, INVISIBLE), scrolled into view or not. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(((TextView) v).getText()).append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** The shown TextView under v with exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The view, or its first clickable parent (a label in a tab). */
    public static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap on a shown, enabled view. */
    public static void click(View v) {
        assertTrue("not tappable: " + v, v.isShown() && v.isEnabled());
        v.performClick();
    }

    /** A tap on the shown TextView with exactly this text under root (or on its clickable parent). */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown in:\n" + texts(root), v);
        click(clickable(v));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a text field as a keyboard does (its text replaced in place, through its input filters). */
    public static void type(EditText edit, String text) {
        edit.getText().clear();
        edit.getText().append(text);
    }

    public static void type(Activity a, int id, String text) {
        type((EditText) a.findViewById(id), text);
    }

    /** Waits until the latest toast is the text. */
    public static void toast(String text) {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast \"" + text + "\", got \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /** Runs the action and waits for the toast it leads to. */
    public static void expectToast(String text, Runnable action) {
        ShadowToast.reset();
        action.run();
        toast(text);
    }

    /** All texts of the visible TextViews (buttons included) on the activity's window. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Writes a PNG of the activity's window and its visible texts to dir/name.png and .txt. */
    public static void dump(Activity activity, File dir, String name) throws IOException {
        dir.mkdirs();
        View decor = activity.getWindow().getDecorView();
        int w = 480;
        int h = 854;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (FileOutputStream txt = new FileOutputStream(new File(dir, name + ".txt"))) {
            txt.write(visibleTexts(activity).getBytes(StandardCharsets.UTF_8));
        }
    }
}
