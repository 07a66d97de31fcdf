/*
 * The header sits above the content with a top margin of minus its height, and the footer sits
 * below it, so both start out of view. The header's top margin is the one pull offset that shifts
 * header, content and footer together. A margin above that rest value pulls the header into view;
 * a margin below it pulls the footer up. onInterceptTouchEvent claims a drag, onTouchEvent moves
 * the margin, and release, on lift or cancel, picks a header refresh, a footer load or a return to
 * rest.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

/**
 * Vertical container around one scrolling view (declared in the layout): pulling down while that
 * view is at its top shows a header and, once pulled past the header height, starts a header
 * refresh that lasts until onHeaderRefreshComplete; pulling up at its bottom does the same with a
 * footer, which hides again as soon as its listener has been told (nothing ends it otherwise).
 * The pull moves everything through the header's top margin.
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Each pixel of finger travel moves the margin 0.4 px: a 100 px drag moves it 40 px.
     */
    private static final float RESISTANCE = 0.4f;
    private View header, footer, content;
    private TextView headerText, footerText;
    private ProgressBar headerProgress;
    /**
     * 60dp. It is also the pull distance that arms either refresh and the unit of the range
     * setHeaderTop clamps to.
     */
    private int headerHeight;
    private int touchSlop;
    private float lastY, downX, downY;
    /**
     * While true, drags are not intercepted or applied and release does nothing, until
     * onHeaderRefreshComplete clears it.
     */
    private boolean headerRefreshing;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = UiScale.dp2px(context, 60);
        header = LayoutInflater.from(context).inflate(R.layout.widget_pull_to_refresh, this, false);
        headerText = (TextView) header.findViewById(R.id.ptr_text);
        headerProgress = (ProgressBar) header.findViewById(R.id.ptr_progress);
        footer = LayoutInflater.from(context).inflate(R.layout.widget_pull_to_refresh, this, false);
        footerText = (TextView) footer.findViewById(R.id.ptr_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be taken before the header is inserted at index 0; afterwards
        // getChildAt(0) would return the header.
        content = getChildAt(0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight;
        addView(header, 0, lp);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
        headerProgress.setVisibility(GONE);
        setHeaderTop(-headerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepts only once the drag from the down point passes touch slop, is more
                // vertical than horizontal, and the content can scroll no further that way. Until
                // then, children keep the events.
                if (!headerRefreshing && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && canPull(dy)) {
                    // Restarting from here keeps the slop distance already travelled from jumping
                    // the header on the first applied move.
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // At rest, a move that canPull rejects is dropped. Once the margin has moved off
                // rest, moves either way are applied, so the user can push a pull back.
                if (headerRefreshing || (getHeaderTop() == -headerHeight && !canPull(dy))) {
                    break;
                }
                // Example with a header height of 150 px: from the resting margin of -150, a 50 px
                // drag down adds 20, giving -130.
                int top = getHeaderTop() + (int) (dy * RESISTANCE);
                setHeaderTop(top);
                // A margin above rest means the header is pulled; 0 arms the refresh. A margin
                // below rest means the footer is pulled; minus twice the height arms the load.
                if (top > -headerHeight) {
                    headerText.setText(top >= 0 ? "松开后刷新" : "下拉刷新");
                } else {
                    footerText.setText(top <= -2 * headerHeight ? "松开后加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    private void release() {
        int top = getHeaderTop();
        if (headerRefreshing) {
            return;
        }
        // The header refresh needs the margin to reach 0 and a header listener; it then holds the
        // header fully open. Otherwise the margin returns to rest first, and at minus twice the
        // height the footer listener is called. Example with a height of 150: release at -300
        // calls the footer listener, while release at -200 only springs back.
        if (top >= 0 && headerListener != null) {
            headerRefreshing = true;
            setHeaderTop(0);
            headerProgress.setVisibility(VISIBLE);
            headerText.setText("正在刷新...");
            headerListener.onHeaderRefresh(this);
        } else {
            setHeaderTop(-headerHeight);
            if (top <= -2 * headerHeight && footerListener != null) {
                footerListener.onFooterRefresh(this);
            }
        }
    }

    /** Down needs the content at its top and a header listener; up needs its bottom and a footer one. */
    private boolean canPull(float dy) {
        if (dy > 0) {
            // canScrollVertically(-1) being false means the content is at its top.
            return headerListener != null && !content.canScrollVertically(-1);
        }
        return footerListener != null && !content.canScrollVertically(1);
    }

    private int getHeaderTop() {
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setHeaderTop(int top) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // Clamps the margin to between minus twice the height and plus the height, for example
        // -300 to 150 for a height of 150.
        lp.topMargin = Math.max(-2 * headerHeight, Math.min(top, headerHeight));
        header.setLayoutParams(lp);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
