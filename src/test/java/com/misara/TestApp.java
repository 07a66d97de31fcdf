package com.misara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misara.api.ApiService;
import com.misara.api.BMHttpRequest;
import com.misara.entity.JudeSFDataEntity;
import com.misara.entity.MSmsCodeEntity;
import com.misara.utils.ApiCallback;
import com.misara.utils.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import okhttp3.Call;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: one replacement server for the whole run, the app pointed at it, waiting for
 * background HTTP work, following started activities, and screen dumps (PNG and texts).
 * The setting -Dmisara.server=URL points the app at a server that is already running instead.
 */
public final class TestApp {
    private static StubServer server;
    private static String baseUrl;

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
        final Context ctx = RuntimeEnvironment.getApplication();
        final String[] sign = new String[1];
        ApiService.getInstance().getQuickSMSCodeRequest(mobile, new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MSmsCodeEntity response, int id) {
                sign[0] = response.getData().getSign();
            }
        });
        waitFor(() -> sign[0] != null);
        final boolean[] done = new boolean[1];
        ApiService.getInstance().quickLoginRequest(mobile, server().lastSmsCode(mobile), sign[0],
                new ApiCallback<JudeSFDataEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JudeSFDataEntity response, int id) {
                        UserPrefs.setPhone(ctx, mobile);
                        UserPrefs.setUserToken(ctx, response.getData().getAccessToken());
                        UserPrefs.setUserInfoComplete(ctx, true);
                        UserPrefs.setUserId(ctx, response.getData().getSd_user_id() + "");
                        UserPrefs.setUserName(ctx, response.getData().getUsername());
                        UserPrefs.setIndentLogin(ctx, response.getData().getIndent() + "");
                        UserPrefs.setHasLogin(ctx, true);
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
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
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
