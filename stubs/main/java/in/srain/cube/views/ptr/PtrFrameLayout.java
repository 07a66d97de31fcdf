// Stand-in for ultra-ptr (in.srain.cube:ultra-ptr; the served 1.0.11 lacks two header methods the
// app calls): PtrFrameLayout.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a header (set in code) above one content view (from XML). Pulling the content down drags
 * the header into sight; releasing past ratio x header height starts a refresh, which stays open
 * until refreshComplete().
 */
public class PtrFrameLayout extends ViewGroup {
    /**
     * Fixed here; ultra-ptr lets setResistance change it, with 1.7 as its default.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Fixed here; ultra-ptr lets setDurationToClose change it, with 200 as its default.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int IDLE = 0, PREPARE = 1, LOADING = 2, COMPLETE = 3;

    private View header;
    private View content;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
    private int loadingMinTime = 500;
    private int durationToCloseHeader = 1000;
    private float ratioOfHeaderHeightToRefresh = 1.2f;

    private int status = IDLE;
    private float position;
    private int headerHeight;
    private float lastY;
    private boolean underTouch;
    private boolean pulling;
    private long loadingStart;
    private ValueAnimator animator;

    private final Runnable performComplete = new Runnable() {
        @Override
        public void run() {
            status = COMPLETE;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshComplete(PtrFrameLayout.this);
            }
            animateTo(0, durationToCloseHeader, reset);
        }
    };

    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            status = IDLE;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIReset(PtrFrameLayout.this);
            }
        }
    };

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingMinTime(int time) {
        loadingMinTime = time;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view, 0);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /** Ends a refresh: after at least loadingMinTime of loading, the header closes. */
    public final void refreshComplete() {
        if (status != LOADING) {
            return;
        }
        long left = loadingMinTime - (SystemClock.uptimeMillis() - loadingStart);
        if (left > 0) {
            postDelayed(performComplete, left);
        } else {
            performComplete.run();
        }
    }

    /**
     * Here the content is the first child added that is not the header, and more children are
     * accepted; ultra-ptr settles header and content once inflation finishes and throws when there
     * are more than two children.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && content == null) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
            headerHeight = header.getMeasuredHeight();
        }
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + (int) position;
        if (header != null) {
            header.layout(left, top - headerHeight, left + header.getMeasuredWidth(), top);
        }
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    private int offsetToRefresh() {
        return (int) (headerHeight * ratioOfHeaderHeightToRefresh);
    }

    private void moveTo(float to) {
        position = Math.max(0, to);
        placeChildren();
        invalidate();
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, underTouch, (int) position, offsetToRefresh());
        }
    }

    private void animateTo(int target, int duration, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        if ((int) position == target) {
            position = target;
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                moveTo((Float) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == a) {
                    animator = null;
                }
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || header == null || content == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                underTouch = true;
                pulling = false;
                if (animator != null && status == PREPARE) {
                    animator.cancel();
                }
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (status == LOADING || status == COMPLETE) {
                    break;
                }
                boolean down = dy > 0;
                if (position <= 0 && (!down || ptrHandler == null
                        || !ptrHandler.checkCanDoRefresh(this, content, header))) {
                    break;
                }
                if (status == IDLE) {
                    status = PREPARE;
                    for (PtrUIHandler h : uiHandlers) {
                        h.onUIRefreshPrepare(this);
                    }
                }
                if (!pulling) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                moveTo(position + dy / RESISTANCE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (status == PREPARE) {
                    onRelease();
                }
                if (pulling) {
                    pulling = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onRelease() {
        if (position >= offsetToRefresh() && headerHeight > 0) {
            status = LOADING;
            loadingStart = SystemClock.uptimeMillis();
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshBegin(this);
            }
            // The header always stays open at its full height while loading; ultra-ptr does this
            // only while keep-header-when-refresh is on, which is its default.
            animateTo(headerHeight, DURATION_TO_CLOSE, null);
            ptrHandler.onRefreshBegin(this);
        } else {
            animateTo(0, DURATION_TO_CLOSE, reset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        removeCallbacks(performComplete);
    }
}
