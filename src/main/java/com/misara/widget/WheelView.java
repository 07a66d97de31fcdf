/*
 * Keeps a pixel offset into a column of rows, where item i is centred when offset equals i times
 * the row height. Drags change the offset through moveTo, which clamps it and derives the current
 * item by rounding. On release, a fast drag starts a fling; otherwise, and when a fling ends,
 * settle animates to the exact row of the current item. computeScroll feeds each scroller step
 * back through moveTo, so drags and animations share the same clamping.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.misara.adapter.AbstractTextAdapter;

/**
 * Vertical wheel picker: draws the adapter's item texts in rows, the current item in the middle
 * between two lines and the others fading towards the edges. Dragging or flinging turns the
 * wheel, which settles on an item.
 */
public class WheelView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final float scaledDensity;
    /**
     * Every row is 40dp tall.
     */
    private final int itemHeight;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastY;
    /**
     * Kept between 0 and (itemCount - 1) * itemHeight.
     */
    private int offset;
    /**
     * Sets the preferred height only; onDraw draws every row that fits.
     */
    private int visibleItems = 5;
    private int currentItem;
    private AbstractTextAdapter adapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
    }

    public void setViewAdapter(AbstractTextAdapter adapter) {
        this.adapter = adapter;
        // Clamps the current item against the new adapter's count and moves the offset onto it.
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no items, the inner min is -1 and the outer max turns it into 0.
        currentItem = Math.max(0, Math.min(itemCount() - 1, index));
        // Stops any fling or settle animation so it cannot move the wheel away from the chosen
        // item.
        scroller.forceFinished(true);
        offset = currentItem * itemHeight;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is the visible rows plus padding, for example 5 * 40dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        // The two lines mark the edges of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            // If offset equals 2 rows, item 3 is drawn one row below the centre.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            // Skips rows more than half the height plus a row away from the centre.
            if (distance > centerY + itemHeight) {
                continue;
            }
            CharSequence text = adapter.getItemText(i);
            if (text == null) {
                continue;
            }
            boolean current = i == currentItem;
            textPaint.setTextSize((current ? 18 : 16) * scaledDensity);
            textPaint.setColor(current ? 0xFF333333 : 0xFF999999);
            // Opacity falls linearly with distance and stops at 0.2: 255 at the centre, down to 51
            // at the limit. setAlpha has to come after setColor, because setColor replaces the
            // alpha.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (centerY + itemHeight / 2f))));
            // ascent is negative, so this offset centres the text vertically on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), centerX, baseline, textPaint);
        }
    }

    private void moveTo(int newOffset) {
        offset = Math.max(0, Math.min(Math.max(0, itemCount() - 1) * itemHeight, newOffset));
        // Rounds to the nearest row, so an offset of 1.6 rows selects item 2.
        currentItem = Math.round(offset / (float) itemHeight);
        invalidate();
    }

    private void settle() {
        int target = currentItem * itemHeight;
        if (target != offset) {
            // A 200ms animation; computeScroll carries it out through moveTo.
            scroller.startScroll(0, offset, 0, target - offset, 200);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps scrolling parents from stealing the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled the same way as a release, so the wheel still comes to rest on a
            // row.
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling is bounded to the same range that moveTo clamps to.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, Math.max(0, itemCount() - 1) * itemHeight);
                    invalidate();
                } else {
                    settle();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A fling can stop between rows, so it is followed by a settle. When the settle
                // itself finishes, the offset already equals the target and nothing more starts.
                settle();
            }
        }
    }
}
