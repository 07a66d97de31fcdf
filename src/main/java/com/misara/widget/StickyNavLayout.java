/*
 * Scrolls this whole layout between 0 and the header height, so the header slides off and the
 * indicator sticks at the top. onInterceptTouchEvent decides when a vertical drag belongs to this
 * view rather than to the list inside the pager. onTouchEvent then scrolls by the finger's
 * movement and flings with an OverScroller that computeScroll advances. The views found in
 * onFinishInflate are used by measuring and touch handling, so the layout must contain both ids.
 */
package com.misara.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.misara.sdzj.R;

/**
 * Vertical layout of a header (first child), a tab indicator (id_stickynavlayout_indicator) and a
 * ViewPager (id_stickynavlayout_viewpager) that is as tall as this view less the indicator. A drag
 * upwards first scrolls the header away; then the indicator stays at the top and the list of the
 * current page (id_stickynavlayout_innerscrollview) scrolls. A drag downwards brings the header
 * back once that list is at its top.
 */
public class StickyNavLayout extends LinearLayout {
    private View top, nav;
    private ViewPager viewPager;
    /**
     * The upper bound for scrollY; it is refreshed only when this view's size changes.
     */
    private int topHeight;
    /**
     * Shared by intercept and touch handling so that a taken-over drag continues from the point of
     * interception.
     */
    private float lastY;
    private final int touchSlop, minVelocity, maxVelocity;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minVelocity = config.getScaledMinimumFlingVelocity();
        maxVelocity = config.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        top = getChildAt(0);
        nav = findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure has already measured the indicator. The pager is then remeasured exactly
        // to the view height less the indicator, so that once the header has scrolled off, the
        // indicator and the pager together fill the view.
        int pagerHeight = getMeasuredHeight() - nav.getMeasuredHeight();
        viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header's measured height is how far the layout can scroll.
        topHeight = top.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Takes the gesture once it moves past the touch slop in one of two cases: an
                // upward drag while the header is still partly shown, or a downward drag while the
                // header is partly hidden and the inner list is already at its top.
                if (Math.abs(dy) > touchSlop
                        && ((dy < 0 && getScrollY() < topHeight) || (dy > 0 && getScrollY() > 0 && innerAtTop()))) {
                    // Resets the reference point so the first scroll step does not jump by the
                    // slop distance.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastY = event.getY();
                // Returning true on DOWN makes this view receive the rest of the gesture when no
                // child has taken it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta, which scrolls the content up and
                // hides the header.
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minVelocity) {
                    // The sign is flipped because a downward finger velocity must move scrollY
                    // towards 0. The fling is bounded to the range 0..topHeight.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, topHeight);
                    invalidate();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Called only after addMovement in the same event, so the tracker is not null here.
     */
    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every scroll, including scrollBy and flings; with a 300px header, a request for
        // 350 becomes 300.
        super.scrollTo(x, Math.max(0, Math.min(y, topHeight)));
    }

    @Override
    public void computeScroll() {
        // Advances the fling one frame at a time, and keeps invalidating until the scroller has
        // finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    /** Whether the scrolling list of the page now shown (or the page itself) is at its top. */
    private boolean innerAtTop() {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // Pages sit side by side, so the page whose left edge equals the pager's scrollX is
            // the one shown.
            if (page.getLeft() == viewPager.getScrollX()) {
                View inner = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
                // canScrollVertically(-1) is false when the view cannot scroll further up, meaning
                // it is at its top.
                return !(inner != null ? inner : page).canScrollVertically(-1);
            }
        }
        // If no page matches, the list counts as at its top.
        return true;
    }
}
