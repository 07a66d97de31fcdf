package com.misara.product;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misara.TestApp;
import com.misara.activity.ProductDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        TestApp.idle(100);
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

    /** Clicks the view whose text starts with that text (tab labels hold counts), or its clickable parent. */
    static void click(View root, String text) {
        TestApp.clickable(find(root, text)).performClick();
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
        TestApp.idle(300);
    }

    static float dp(float dp) {
        return dp * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }
}
