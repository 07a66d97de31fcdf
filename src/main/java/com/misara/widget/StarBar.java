/*
 * Draws five stars, each grey with a gold overlay clipped to how much of that star the mark
 * covers. The star size comes from onMeasure, either an exact height less padding or a default of
 * 18dp. The star path is built in onSizeChanged from that size, so it relies on measuring having
 * run first. When changes are enabled, touches map the finger's x position to a mark through
 * setStarMark, which clamps and, if asked, rounds it.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars showing a mark from 0 to 5 (partial stars are filled in part). When
 * setIs_change(true) the mark follows a touch; setIntegerMark(true) rounds it up to whole stars.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float starSize;
    /**
     * Always between 0 and 5 after setStarMark.
     */
    private float starMark;
    private boolean integerMark;
    private boolean isChange;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        emptyPaint.setColor(0xFFDDDDDD);
        fullPaint.setColor(0xFFFFB400);
    }

    /**
     * Affects only later setStarMark calls; a mark that is already set is not rounded again.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setIs_change(boolean isChange) {
        this.isChange = isChange;
    }

    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        // In integer mode a partial star counts as a whole one, so 2.3 becomes 3, while 0 stays 0.
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    private float spacing() {
        // The gap between stars is a quarter of a star, so a 40px star gets a 10px gap.
        return starSize / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // Kept at 1px or more, so that padding larger than the height cannot give a zero or
            // negative size.
            starSize = Math.max(1, MeasureSpec.getSize(heightMeasureSpec) - vertical);
        } else {
            starSize = 18 * density;
        }
        // Five stars and four gaps; with 40px stars this is 200 + 40 = 240px plus the horizontal
        // padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) starSize + vertical, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A five-pointed star inside a starSize square, centred on the origin.
        star.reset();
        float outer = starSize / 2, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting at -90 degrees so the first outer point is
            // at the top. Even vertices use the outer radius and odd ones the inner radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            // Every vertex is shifted down by a tenth of the outer radius.
            float x = (float) (r * Math.cos(angle)), y = (float) (r * Math.sin(angle)) + outer * 0.1f;
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row of stars vertically within the padded height.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing());
            canvas.save();
            canvas.translate(left + starSize / 2, top + starSize / 2);
            canvas.drawPath(star, emptyPaint);
            // The fraction of star i that is gold. A mark of 3.4 fills stars 0 to 2, fills 0.4 of
            // star 3 and leaves star 4 grey.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip runs from the star's left edge across the filled fraction. The restore
                // below removes it before the next star is drawn.
                canvas.clipRect(-starSize / 2, -starSize / 2, -starSize / 2 + starSize * fill, starSize / 2);
                canvas.drawPath(star, fullPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isChange) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops scrolling parents from taking the drag away once the finger is down.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star owns the gap after it. With 40px stars and 10px gaps, x = 125 gives index
            // 2 and within = 25/40 = 0.625, so the mark is 2.625. A finger inside a gap gives a
            // within of 1, which counts as a full star. Negative x gives a negative index, and
            // setStarMark clamps that to 0.
            int index = (int) Math.floor(x / (starSize + spacing()));
            float within = Math.max(0, Math.min(1, (x - index * (starSize + spacing())) / starSize));
            setStarMark(index + within);
        }
        // Consumes every event while changes are enabled.
        return true;
    }
}
