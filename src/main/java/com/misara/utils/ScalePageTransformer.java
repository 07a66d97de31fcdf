/*
 * Shrinks ViewPager pages as they move away from the centre, with pages on the left shrinking
 * slightly faster than pages on the right, and parks every off-screen page at a fixed 0.7 scale.
 */
package com.misara.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer  {

    /**
     * The scale for every page beyond one page-width from the centre.
     */
    public static final float MIN_SCALE = 0.7f;
    private static final float HALF_SCALE = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // Pages outside [-1, 1] are set to MIN_SCALE so that they are already small when they
        // slide into view.
        if (position < -1 || position > 1) {
            // This page is off-screen.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // [-1,1]
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // Pages on the left shrink by 0.35 per page-width. At -0.5 the scale is 0.825, and
                // at -1 it reaches 0.65.
                float scale = 1 + 0.35f * position;
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                // Pages on the right shrink by 0.3 per page-width. At 0.5 the scale is 0.85, and
                // at 1 it reaches 0.7, matching MIN_SCALE.
                float scale = 1 - 0.3f * position;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }
}
