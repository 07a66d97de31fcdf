/*
 * Gives ViewPager cards a shadow that is highest on the centred page and falls linearly to zero
 * one page-width away on either side.
 */
package com.misara.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;

public class CardPageTransformer implements ViewPager.PageTransformer {

    /**
     * Maximum elevation in pixels, reached only when a page sits exactly at position 0.
     */
    private float offset;
    private Context context;

    public CardPageTransformer(Context context) {
        this.context = context;
        // 20dp converted to pixels for the current screen density, so at density 3.0 this is 60px.
        offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
    }

    @Override
    public void transformPage(View page, float position) {
        // Elevation is (1 - |position|) * offset. For example, position -0.5 gives 0.5 * offset.
        // Pages outside [-1, 1] keep whatever elevation they last had, and every page must be a
        // CardView or the cast throws.
        if (position < -1 || position > 1) {
            // This page is off-screen.

        } else if (position < 0) {
            ((CardView) page).setCardElevation((1 + position) * offset);
        } else  {
            ((CardView) page).setCardElevation((1 - position) * offset);
        }
    }
}
