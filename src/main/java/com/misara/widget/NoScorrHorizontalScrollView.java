package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView for use inside a vertical scroller: once a drag is more sideways than
 * up or down, the parents may no longer take it over, so the row scrolls without the page moving.
 */
public class NoScorrHorizontalScrollView extends HorizontalScrollView {
    private float downX, downY;

    public NoScorrHorizontalScrollView(Context context) {
        super(context);
    }

    public NoScorrHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScorrHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
