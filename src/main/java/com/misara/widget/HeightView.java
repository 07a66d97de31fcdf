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

/**
 * Horizontal ruler picker. Marks 0..lines stand for the values startLineValue + index *
 * setupValue; the mark under the fixed centre line is the current one. Dragging or flinging
 * moves the ruler and reports each new index with its value; the ruler settles on a mark.
 * setCurrentLineIndex reports a changed index the same way.
 */
public class HeightView extends View {

    public interface OnItemChangedListener {
        void onItemChanged(int index, int value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final float density;
    private final int spacing;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    private int offset;
    private int lines = 100;
    private int setupValue = 1;
    private int startLineValue;
    private int currentIndex;
    private OnItemChangedListener listener;

    public HeightView(Context context) {
        this(context, null);
    }

    public HeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        spacing = (int) (10 * density);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(0xFF2B95F2);
        indicatorPaint.setStrokeWidth(2 * density);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    public void setLines(int lines) {
        this.lines = lines;
        if (currentIndex > lines) {
            setCurrentLineIndex(lines);
        }
        invalidate();
    }

    public void setSetupValue(int setupValue) {
        this.setupValue = setupValue;
        invalidate();
    }

    public void setStartLineValue(int startLineValue) {
        this.startLineValue = startLineValue;
        invalidate();
    }

    public void setCurrentLineIndex(int index) {
        scroller.forceFinished(true);
        moveTo(index * spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (70 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        float center = width / 2f;
        int first = Math.max(0, (int) ((offset - center) / spacing) - 1);
        int last = Math.min(lines, (int) ((offset + center) / spacing) + 1);
        canvas.drawLine(0, 0, width, 0, linePaint);
        for (int i = first; i <= last; i++) {
            float x = center + i * spacing - offset;
            float length = i % 10 == 0 ? height * 0.4f : i % 5 == 0 ? height * 0.3f : height * 0.2f;
            canvas.drawLine(x, 0, x, length, linePaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(valueAt(i)), x, height * 0.4f + textPaint.getTextSize() * 1.3f, textPaint);
            }
        }
        canvas.drawLine(center, 0, center, height * 0.5f, indicatorPaint);
    }

    private int valueAt(int index) {
        return startLineValue + index * setupValue;
    }

    private void moveTo(int newOffset) {
        offset = Math.max(0, Math.min(lines * spacing, newOffset));
        int index = Math.round(offset / (float) spacing);
        if (index != currentIndex) {
            currentIndex = index;
            if (listener != null) {
                listener.onItemChanged(index, valueAt(index));
            }
        }
        invalidate();
    }

    private void settle() {
        int target = currentIndex * spacing;
        if (target != offset) {
            scroller.startScroll(offset, 0, target - offset, 0, 200);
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
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(offset + (int) (lastX - event.getX()));
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(offset, 0, -velocity, 0, 0, lines * spacing, 0, 0);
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
            moveTo(scroller.getCurrX());
            if (scroller.isFinished()) {
                settle();
            }
        }
    }
}
