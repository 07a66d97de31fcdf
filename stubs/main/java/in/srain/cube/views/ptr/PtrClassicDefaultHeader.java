// Stand-in for ultra-ptr (in.srain.cube:ultra-ptr; the served 1.0.11 lacks the two header methods
// the app calls, setMyTextColor and setProgressBar): PtrClassicDefaultHeader.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner and a line of text that follow the pull: pull down, release, refreshing, done.
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {
    private final ProgressBar progressBar;
    private final TextView title;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        title = new TextView(context);
        title.setPadding(size / 3, size / 2, 0, size / 2);
        title.setText("下拉刷新");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Text colour, given as a colour resource id. */
    public void setMyTextColor(int colorRes) {
        title.setTextColor(getResources().getColor(colorRes));
    }

    /** The spinner's drawable, given as a drawable resource id. */
    public void setProgressBar(int drawableRes) {
        progressBar.setIndeterminateDrawable(getResources().getDrawable(drawableRes));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        title.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        title.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        title.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        title.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int offsetToRefresh) {
        if (isUnderTouch) {
            title.setText(offset >= offsetToRefresh ? "释放立即刷新" : "下拉刷新");
        }
    }
}
