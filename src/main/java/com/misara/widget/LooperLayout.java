/*
 * Two TextViews take turns. The one on screen slides up out of view while the other slides in from
 * below with the next entry's text, and then their roles swap. A posted Runnable repeats this
 * every INTERVAL ms while the list holds more than one entry. setListDemo stops any rolling,
 * resets the list and restarts; cancleAnimation stops both the timer and any slide in progress.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.misara.entity.InducedCarouseleEntity;
import com.misara.sdzj.R;

import java.util.ArrayList;

/**
 * One-line promotion ticker: shows the entries' texts in turn, each new one rolling in from below
 * every INTERVAL ms; a tap reports the index of the entry shown.
 */
public class LooperLayout extends FrameLayout {
    /**
     * ROLL is the slide time in ms. It is shorter than INTERVAL, so each slide ends before the
     * next one starts.
     */
    private static final long INTERVAL = 3000, ROLL = 500;
    private TextView current, next;
    private ArrayList<InducedCarouseleEntity> list = new ArrayList<InducedCarouseleEntity>();
    /**
     * Index of the entry shown in current. roll advances it before sliding, and a click reports
     * it.
     */
    private int index;
    private loopClickInterface loopInterface;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            roll();
            // Reposting from inside run keeps the roll going. startAnimation and cancleAnimation
            // remove any pending copy, so restarting never leaves two steps queued.
            postDelayed(this, INTERVAL);
        }
    };

    public LooperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_looper, this);
        current = (TextView) findViewById(R.id.looper_first);
        next = (TextView) findViewById(R.id.looper_second);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loopInterface != null && !list.isEmpty()) {
                    loopInterface.clickPosition(index);
                }
            }
        });
    }

    public void setloopInterface(loopClickInterface loopInterface) {
        this.loopInterface = loopInterface;
    }

    /** Shows the first entry and starts rolling; the list is copied. */
    public void setListDemo(ArrayList<InducedCarouseleEntity> data) {
        // Stopping first keeps an old step from rolling the new list before its first entry is
        // set.
        cancleAnimation();
        list = new ArrayList<InducedCarouseleEntity>(data);
        index = 0;
        current.setTranslationY(0);
        current.setVisibility(VISIBLE);
        // An empty list leaves the line blank. Because startAnimation needs more than one entry,
        // the line then never rolls.
        current.setText(list.isEmpty() ? "" : list.get(0).getContent());
        next.setVisibility(INVISIBLE);
        startAnimation();
    }

    public void startAnimation() {
        removeCallbacks(step);
        if (list.size() > 1) {
            postDelayed(step, INTERVAL);
        }
    }

    public void cancleAnimation() {
        removeCallbacks(step);
        current.animate().cancel();
        next.animate().cancel();
    }

    private void roll() {
        // Wraps around: with three entries the index goes 0, 1, 2, 0. The list holds at least two
        // entries here, because step is only posted when startAnimation sees more than one.
        index = (index + 1) % list.size();
        next.setText(list.get(index).getContent());
        // Placing next one view height down puts it just below the line, so it slides up into
        // place as current leaves.
        next.setTranslationY(getHeight());
        next.setVisibility(VISIBLE);
        current.animate().translationY(-getHeight()).setDuration(ROLL);
        next.animate().translationY(0).setDuration(ROLL);
        // After the swap, current names the view now sliding in, so the next roll moves it out and
        // reuses the other view.
        TextView shown = next;
        next = current;
        current = shown;
    }

    public interface loopClickInterface {
        void clickPosition(int position);
    }
}
