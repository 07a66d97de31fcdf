/*
 * setViewPager builds one equally weighted TextView tab per adapter page and registers an inner
 * listener on the pager. As the pager scrolls, that listener records the page and fraction,
 * scrolls the strip toward that tab and requests a redraw. onDraw then blends the indicator
 * between the current tab and the next by that fraction. Every pager callback is passed on to an
 * optional delegate, so a caller follows page changes through setOnPageChangeListener.
 */
package com.misara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs titled by a ViewPager's page titles, with a sliding indicator under the current
 * tab, an underline across the strip and, unless setRightImage(false), a divider at the right of
 * each tab but the last. Tabs share the width when they fit and scroll otherwise.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    /**
     * A single listener instance lets setViewPager remove it from a previously set pager before
     * adding it to the new one.
     */
    private final PageListener pageListener = new PageListener();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp. Sizes below are dp values times this; at density 2 the 2dp indicator is 4 px
     * high.
     */
    private final float density;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The page at the left of the visible area, as reported by onPageScrolled.
     * currentPositionOffset is how far, from 0 up to 1, the view has moved toward the next page.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private boolean underWidth;
    private boolean rightImage = true;
    /**
     * Last x scrolled to, so scrollToChild skips repeated scrollTo calls for the same position.
     */
    private int lastScrollX;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Fill-viewport makes the tab row at least as wide as the strip, so the weighted tabs
        // spread across it.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this is cleared; otherwise the underline, indicator and
        // dividers would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        // The pager must already have an adapter. The tab count is fixed here, so a change in the
        // adapter's count needs another setViewPager call.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(textColor);
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Puts the indicator under the pager's current page at once. It moves again only when the
        // pager reports a scroll.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setTextColor(int color) {
        // Stored so that tabs built by a later setViewPager also get this color.
        textColor = color;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(color);
        }
    }

    public void setTextColorResource(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    /**
     * true: the indicator is as wide as the tab's text instead of the whole tab.
     */
    public void setUnderWidth(boolean underWidth) {
        this.underWidth = underWidth;
        invalidate();
    }

    /**
     * Whether a divider is drawn at the right of each tab but the last.
     */
    public void setRightImage(boolean rightImage) {
        this.rightImage = rightImage;
        invalidate();
    }

    private float[] indicatorBounds(int position) {
        TextView tab = (TextView) tabsContainer.getChildAt(position);
        float left = tab.getLeft(), right = tab.getRight();
        if (underWidth) {
            // Example: a 200 px tab with 120 px of text gives an inset of 40, so the indicator
            // spans left+40 to right-40. Text wider than the tab gives an inset of 0 rather than a
            // negative one.
            float inset = Math.max(0, (tab.getWidth() - tab.getPaint().measureText(tab.getText().toString())) / 2);
            left += inset;
            right -= inset;
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline is 1dp high at the bottom and spans the whole tab row, which can be wider
        // than the strip when it scrolls.
        canvas.drawRect(0, height - density, tabsContainer.getWidth(), height, paint);

        float[] bounds = indicatorBounds(currentPosition);
        // Example: position 1, offset 0.25, tab 1 spanning 100–200 and tab 2 spanning 200–350 give
        // an indicator from 125 to 237.5. The last tab has no next tab, so it never blends.
        if (currentPositionOffset > 0 && currentPosition < count - 1) {
            float[] next = indicatorBounds(currentPosition + 1);
            bounds[0] += (next[0] - bounds[0]) * currentPositionOffset;
            bounds[1] += (next[1] - bounds[1]) * currentPositionOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(bounds[0], height - 2 * density, bounds[1], height, paint);

        if (rightImage) {
            paint.setColor(dividerColor);
            // Each divider is 1dp wide at a tab's right edge and stops 12dp short of the top and
            // bottom.
            float inset = 12 * density;
            for (int i = 0; i < count - 1; i++) {
                float x = tabsContainer.getChildAt(i).getRight();
                canvas.drawRect(x, inset, x + density, height - inset, paint);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Keeps the target point 52dp in from the strip's left edge, except for the first tab with
        // no offset, which scrolls to that tab's own left. Example at density 2: tab left 400 with
        // offset 30 gives 430 - 104 = 326.
        int newScrollX = tab.getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= (int) (52 * density);
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // The offset in pixels is the fraction of this tab's width, so the strip follows a
                // swipe smoothly: 0.5 on a 200 px tab scrolls 100 px past its left.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When a drag or settle ends, the strip snaps to the current page's tab with no
                // fractional offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The indicator follows onPageScrolled alone, so selection is only passed on here.
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
