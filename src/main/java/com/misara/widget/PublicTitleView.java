package com.misara.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;

/**
 * Title bar of most screens: back arrow, centred title and optional right-hand actions (the
 * like/share group, "精确匹配" text or button, withdrawal rules). State setters take View
 * visibility constants.
 */
public class PublicTitleView extends RelativeLayout {
    private ImageView back, like, share;
    private TextView name, jingque, jingque2, wh;
    private LinearLayout right;
    private View line;

    public PublicTitleView(Context context) {
        this(context, null);
    }

    public PublicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_public_title, this);
        back = (ImageView) findViewById(R.id.widget_title_back);
        name = (TextView) findViewById(R.id.widget_title_name);
        right = (LinearLayout) findViewById(R.id.widget_title_right);
        like = (ImageView) findViewById(R.id.widget_title_like);
        share = (ImageView) findViewById(R.id.widget_title_share);
        jingque = (TextView) findViewById(R.id.widget_title_jingque);
        jingque2 = (TextView) findViewById(R.id.widget_title_jingque2);
        wh = (TextView) findViewById(R.id.widget_title_wh);
        line = findViewById(R.id.widget_title_line);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Until setBackLeft is called, back goes to a listener set on the whole bar, or else
        // closes the screen.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasOnClickListeners()) {
                    performClick();
                } else if (getContext() instanceof Activity) {
                    ActivityNavigator.finishWithAnim((Activity) getContext());
                }
            }
        });
    }

    /**
     * A bar without an exact height is 48dp tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (48 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText_name(String text) {
        name.setText(text);
    }

    public void setTextNameColor(int color) {
        name.setTextColor(color);
    }

    public void setBackLeft(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setBackImage(int resId) {
        back.setImageResource(resId);
    }

    public void setBackState(int state) {
        back.setVisibility(state);
    }

    /**
     * Score-style pages draw their own header background behind the bar.
     */
    public void setScoreBG() {
        setBackgroundColor(Color.TRANSPARENT);
        line.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the like/share group.
     */
    public void setState(int state) {
        right.setVisibility(state);
    }

    public void setLikeImageState(int state) {
        like.setVisibility(state);
    }

    public void stateLike(int state) {
        setLikeImageState(state);
    }

    public void likeImage(int resId) {
        like.setImageResource(resId);
    }

    public void setLikeImageListener(OnClickListener listener) {
        like.setOnClickListener(listener);
    }

    public void setShareImage(int resId) {
        share.setImageResource(resId);
    }

    public void setshareImageState(int state) {
        share.setVisibility(state);
        // The share icon sits in the like/share group, so showing it shows the group.
        if (state == View.VISIBLE) {
            right.setVisibility(View.VISIBLE);
        }
    }

    public void setshareListener(OnClickListener listener) {
        share.setOnClickListener(listener);
    }

    /**
     * Share-only group: shows or hides the group with the share icon and without the like icon.
     */
    public void setFXState(int state) {
        right.setVisibility(state);
        share.setVisibility(state);
        like.setVisibility(View.GONE);
    }

    public void setjingqueState(int state) {
        jingque.setVisibility(state);
    }

    public void setjingqueText(String text) {
        jingque.setText(text);
    }

    public void jingqueListener(OnClickListener listener) {
        jingque.setOnClickListener(listener);
    }

    public void setjingque2State(int state) {
        jingque2.setVisibility(state);
    }

    public void jinque2Listener(OnClickListener listener) {
        jingque2.setOnClickListener(listener);
    }

    public void setWHState(int state) {
        wh.setVisibility(state);
    }

    public void setWHListener(OnClickListener listener) {
        wh.setOnClickListener(listener);
    }
}
