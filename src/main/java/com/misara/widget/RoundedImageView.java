/*
 * Clips everything the ImageView draws to a rounded rectangle the size of the view. Overriding
 * draw rather than onDraw means the background is clipped too. The bounds rectangle and the radius
 * are package-visible, so a subclass can set the radius before super.draw and reuse bounds after
 * it.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content (and background) is clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {
    /**
     * Recomputed at the start of every draw; a subclass can read it after super.draw.
     */
    final RectF bounds = new RectF();
    private final Path clip = new Path();
    /**
     * In pixels. Zero leaves a plain rectangular clip.
     */
    float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels. */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The save and restore keep the clip from reaching drawing done after super.draw, such as
        // a subclass's border.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
