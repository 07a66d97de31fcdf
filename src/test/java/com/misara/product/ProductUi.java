package com.misara.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misara.TestApp;
import com.misara.activity.ProductDetailsActivity;
import com.misara.utils.ApiCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the product, review and matching job tests. */
final class ProductUi {
    private ProductUi() {
    }

    /** The product details screen as a product row opens it, once the details have arrived. */
    static Activity details(int productId) {
        return detailsScreen(productId).get();
    }

    static ActivityController<ProductDetailsActivity> detailsScreen(int productId) {
        TestApp.baseUrl();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        in.putExtra("product_id", String.valueOf(productId));
        in.putExtra("user_id", "");
        ActivityController<ProductDetailsActivity> c = Robolectric.buildActivity(ProductDetailsActivity.class, in).setup();
        TestApp.waitFor(() -> texts(c.get().getWindow().getDecorView()).contains("人申请"));
        idle(100);
        return c;
    }

    /** Every text under the view, shown or not, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first view under root whose text starts with the given text. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the view with that text, or its clickable parent (tab strips). */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestApp.settle();
    }

    /** A finger put down at (x, y), moved by (dx, dy) slowly (no fling) and lifted. */
    static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float[][] steps = {{x, y}, {x + dx, y + dy}, {x + dx, y + dy}, {x + dx, y + dy}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 500, actions[i], steps[i][0], steps[i][1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        idle(300);
    }

    static float dp(float dp) {
        return dp * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Runs the main looper with the clock moved on (delayed posts, layout passes). */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity that a started last (null if none), taken off the queue. */
    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** One ApiService call as a precondition or a look at the server's state: its answer. */
    static <T> T call(final Class<T> type, Consumer<ApiCallback<T>> request) {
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
        TestApp.waitFor(() -> out[0] != null);
        if (out[0] instanceof Exception) {
            throw new AssertionError((Exception) out[0]);
        }
        @SuppressWarnings("unchecked")
        T t = (T) out[0];
        return t;
    }
}
