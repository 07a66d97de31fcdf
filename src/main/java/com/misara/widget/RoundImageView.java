/*
 * Draws an image clipped by the parent class either as a circle or, after
 * isNewProductDetils(true), as a rounded square with a grey outline. The radius is chosen again on
 * every draw. Any value passed to setCornerRadius is replaced on each draw.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.misara.utils.UiScale;

/**
 * Round image (avatar). isNewProductDetils(true) turns it into the product-logo style of the
 * product pages: a rounded square with a thin grey border.
 */
public class RoundImageView extends RoundedImageView {
    private boolean productStyle;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.parseColor("#E5E5E5"));
        border.setStrokeWidth(UiScale.dp2px(context, 1));
    }

    /**
     * Invalidates so that the next draw picks up the new radius and the border.
     */
    public void isNewProductDetils(boolean product) {
        productStyle = product;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle radius is half the shorter side, so a 100x60 view gets a radius of 30 and its
        // short sides are fully rounded.
        cornerRadius = productStyle ? UiScale.dp2px(getContext(), 8) : Math.min(getWidth(), getHeight()) / 2f;
        super.draw(canvas);
        if (productStyle) {
            // Insets by half the stroke width so the whole outline falls inside the clipped area.
            // The parent resets bounds at the start of every draw, so the insets never build up.
            float half = border.getStrokeWidth() / 2;
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, border);
        }
    }
}
