package com.misara.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: pages the images a LoadImageCallBack makes, one dot per image below them, and
 * moves on to the next page every cycle delay while cycling. Paging wraps around (the pager holds
 * LOOP rounds of the images and starts in the middle).
 */
public class ImageCycleView extends FrameLayout {
    private static final int LOOP = 1000;
    private ViewPager pager;
    private LinearLayout indicator;
    private List<ImageInfo> infos = new ArrayList<ImageInfo>();
    private LoadImageCallBack callBack;
    private OnPageClickListener pageClickListener;
    private long cycleDelayed = 3000;
    private boolean autoCycle = true;
    private IndicationStyle style = IndicationStyle.COLOR;
    private int unfocused = Color.GRAY;
    private int focused = Color.WHITE;
    private float radiusRatio = 0.5f;
    private final Handler handler = new Handler();
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int next = pager.getCurrentItem() + 1;
            if (next < pager.getAdapter().getCount()) {
                pager.setCurrentItem(next, true);
            } else {
                pager.setCurrentItem(infos.size() * LOOP / 2, false);
            }
            handler.postDelayed(this, cycleDelayed);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_image_cycle, this);
        pager = (ViewPager) findViewById(R.id.icv_pager);
        indicator = (LinearLayout) findViewById(R.id.icv_indicator);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position % infos.size());
            }
        });
    }

    public void setCycleDelayed(long delayed) {
        cycleDelayed = delayed;
    }

    public void setAutoCycle(boolean auto) {
        autoCycle = auto;
    }

    /**
     * COLOR: the dots are drawn in the two colours, with corners of radiusRatio times the dot
     * size (0.5 makes circles). IMAGE: the two ints are drawable resources for the dots.
     */
    public void setIndicationStyle(IndicationStyle style, int unfocused, int focused, float radiusRatio) {
        this.style = style;
        this.unfocused = unfocused;
        this.focused = focused;
        this.radiusRatio = radiusRatio;
        if (!infos.isEmpty()) {
            showIndicator(pager.getCurrentItem() % infos.size());
        }
    }

    /**
     * Replaces the images. The list is copied, so the caller may clear and refill its own.
     */
    public void loadData(List<ImageInfo> list, LoadImageCallBack callBack) {
        this.callBack = callBack;
        infos = new ArrayList<ImageInfo>(list);
        indicator.removeAllViews();
        int size = UiScale.dp2px(getContext(), 7);
        for (int i = 0; i < infos.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(new View(getContext()), lp);
        }
        indicator.setVisibility(infos.size() > 1 ? VISIBLE : GONE);
        pager.setAdapter(new CycleAdapter());
        pager.setCurrentItem(infos.size() > 1 ? infos.size() * LOOP / 2 : 0, false);
        if (!infos.isEmpty()) {
            showIndicator(0);
        }
        if (autoCycle) {
            startLB();
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    /** Starts (or restarts) moving to the next image every cycle delay. */
    public void startLB() {
        handler.removeCallbacks(cycle);
        if (infos.size() > 1) {
            handler.postDelayed(cycle, cycleDelayed);
        }
    }

    public void stopLB() {
        handler.removeCallbacks(cycle);
    }

    public void stopImageCycle() {
        stopLB();
    }

    /** The pages do not move on by themselves while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLB();
        } else if (autoCycle && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            startLB();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showIndicator(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            int value = i == index ? focused : unfocused;
            if (style == IndicationStyle.IMAGE) {
                dot.setBackgroundResource(value);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(value);
                drawable.setCornerRadius(dot.getLayoutParams().width * radiusRatio);
                dot.setBackground(drawable);
            }
        }
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return infos.size() > 1 ? infos.size() * LOOP : infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageInfo info = infos.get(position % infos.size());
            ImageView view = callBack.loadAndDisplay(info);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onClick(v, info);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** One banner: image is what the callback loads, text and value come back on a click. */
    public static class ImageInfo {
        public Object image;
        public Object text;
        public Object value;

        public ImageInfo(Object image, Object text, Object value) {
            this.image = image;
            this.text = text;
            this.value = value;
        }
    }

    public enum IndicationStyle {
        COLOR, IMAGE
    }

    public interface LoadImageCallBack {
        ImageView loadAndDisplay(ImageInfo info);
    }

    public interface OnPageClickListener {
        void onClick(View imageView, ImageInfo info);
    }
}
