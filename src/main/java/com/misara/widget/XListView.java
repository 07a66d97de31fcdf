/*
 * Adds a header whose height grows as the list is pulled down at its top, and a footer whose
 * bottom margin grows as it is pulled up at its bottom. A shared Scroller animates whichever of
 * the two was released, chosen by scrollingHeader. On release, a header pulled past its content
 * height starts a refresh, and a footer pulled past its threshold starts a load. The refreshing
 * and loading flags stop a second start until stopRefresh or stopLoadMore is called. Pulling
 * scales the finger's travel down by OFFSET_RATIO.
 */
package com.misara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.misara.sdzj.R;

/**
 * ListView with pull-down refresh (a header that grows while pulled at the top) and load-more (a
 * footer pulled up at the bottom, or tapped). The listener's onRefresh/onLoadMore start the work;
 * stopRefresh/stopLoadMore end it.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Finger travel per pixel of header/footer growth. */
    private static final float OFFSET_RATIO = 1.8f;
    /**
     * In milliseconds.
     */
    private static final int SCROLL_DURATION = 400;

    private final Scroller scroller;
    /**
     * -1 means no gesture is being tracked yet.
     */
    private float lastY = -1;
    /**
     * true while the scroller drives the header height, false while it drives the footer margin.
     */
    private boolean scrollingHeader;
    private IXListViewListener listener;

    private final LinearLayout header;
    private final View headerContent;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    /**
     * Read from the content's layout params, so it is the height set in the layout. Releasing the
     * header beyond this height starts a refresh.
     */
    private final int headerContentHeight;
    private boolean enablePullRefresh = true;
    private boolean refreshing;

    private final View footerContent;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    /**
     * Releasing the footer with a bottom margin larger than this value starts a load.
     */
    private final int pullLoadDelta;
    private final LinearLayout footer;
    private boolean footerAdded;
    private boolean enablePullLoad;
    private boolean loading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = (LinearLayout) inflater.inflate(R.layout.widget_xlistview_header, this, false);
        headerContent = header.findViewById(R.id.widget_xlistview_header_content);
        headerText = (TextView) header.findViewById(R.id.widget_xlistview_header_text);
        headerProgress = (ProgressBar) header.findViewById(R.id.widget_xlistview_header_progress);
        headerContentHeight = headerContent.getLayoutParams().height;
        // The header starts at zero height, so it is hidden until pulled.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        footer = (LinearLayout) inflater.inflate(R.layout.widget_xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.widget_xlistview_footer_content);
        footerText = (TextView) footer.findViewById(R.id.widget_xlistview_footer_text);
        footerProgress = (ProgressBar) footer.findViewById(R.id.widget_xlistview_footer_progress);
        pullLoadDelta = footerContent.getLayoutParams().height;
        // The footer content stays hidden until setPullLoadEnable(true).
        footerContent.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes last, after any footer a caller adds.
        if (!footerAdded) {
            // The flag makes sure repeated setAdapter calls add the footer only once.
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // INVISIBLE keeps the content's layout space.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Clears any load in progress so the footer returns to its idle text.
            loading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(false, "查看更多");
        } else {
            footerContent.setVisibility(View.GONE);
        }
        footer.setClickable(enable);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderState(false, "下拉刷新");
            // refreshing is already false, so the header animates back to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            setFooterState(false, "查看更多");
        }
    }

    private void setHeaderState(boolean busy, String text) {
        headerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        headerText.setText(text);
    }

    private void setFooterState(boolean busy, String text) {
        footerProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        footerText.setText(text);
    }

    private void startLoadMore() {
        // Blocks a second onLoadMore while one is running, and taps while loading is disabled.
        if (!enablePullLoad || loading) {
            return;
        }
        loading = true;
        setFooterState(true, "正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Negative heights become 0.
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
    }

    private int getFooterMargin() {
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterMargin(int margin) {
        ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin = Math.max(0, margin);
        footerContent.requestLayout();
    }

    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        // Returns if the header is already hidden, or if a refresh is running and the header is no
        // taller than its content.
        if (height == 0 || (refreshing && height <= headerContentHeight)) {
            return;
        }
        // During a refresh the header shrinks to its content height so the progress stays visible;
        // for example, 200px shrinks to 60px over 400ms. Otherwise it closes to 0.
        int finalHeight = refreshing ? headerContentHeight : 0;
        scrollingHeader = true;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void resetFooterMargin() {
        int margin = getFooterMargin();
        if (margin > 0) {
            scrollingHeader = false;
            // Animates the margin back to 0.
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If a move arrives without a DOWN first, tracking starts from that event.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, so the value does not depend on where the list has drawn
                // its rows.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Grows the header when pulling down at the first row. Once the header is open,
                // any drag at the first row, up or down, changes its height.
                if (enablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // 90px of finger travel grows the header by 90 / 1.8 = 50px.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RATIO));
                    if (!refreshing) {
                        setHeaderState(false, getHeaderHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
                    }
                    // Keeps the list pinned at its first row while the header changes height.
                    setSelection(0);
                } else if (enablePullLoad && getLastVisiblePosition() == getCount() - 1
                        && (getFooterMargin() > 0 || deltaY < 0)) {
                    // A pull upwards gives a negative deltaY, so the margin grows.
                    setFooterMargin((int) (getFooterMargin() - deltaY / OFFSET_RATIO));
                    if (!loading) {
                        setFooterState(false, getFooterMargin() > pullLoadDelta ? "松开载入更多" : "查看更多");
                    }
                }
                break;
            default:
                // UP, CANCEL and any other action end the gesture and reset the tracking.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
                    // Starts a refresh only when the header is released beyond its content height
                    // and no refresh is already running.
                    if (enablePullRefresh && !refreshing && getHeaderHeight() > headerContentHeight) {
                        refreshing = true;
                        setHeaderState(true, "正在刷新...");
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // Runs after any refresh has started, so the header animates to its content
                    // height instead of closing.
                    resetHeaderHeight();
                } else if (getFooterMargin() > 0) {
                    // Starts a load when the footer is released beyond its threshold; otherwise
                    // the idle text is restored unless a load is running.
                    if (getFooterMargin() > pullLoadDelta) {
                        startLoadMore();
                    } else if (!loading) {
                        setFooterState(false, "查看更多");
                    }
                    resetFooterMargin();
                }
                break;
        }
        // ListView still handles every event, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies the current value to the header or the footer; postInvalidate keeps the
            // animation going until it finishes.
            if (scrollingHeader) {
                setHeaderHeight(scroller.getCurrY());
            } else {
                setFooterMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }
}
