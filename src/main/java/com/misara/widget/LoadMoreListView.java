/*
 * List that loads further pages through a footer in one of two modes. With OnLoadMoreListener, a
 * load fires when the user scrolls to the end; with OnLoadMoreListener2, it fires when the footer
 * is tapped. Both modes request currentPage and clear hasMore first. This keeps a second request
 * from starting until the caller reports back through onLoadMoreComplete, onLoadMoreComplete2,
 * onLoadMoreError or the no-data methods. The view listens to its own scrolling and forwards
 * events to any listener a caller sets.
 */
package com.misara.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.UiScale;

public class LoadMoreListView extends CustListView implements AbsListView.OnScrollListener {

	/* 上拉加载更多 */
	public interface OnLoadMoreListener {
		void onLoadMore(int currentPage);
	}

	public interface OnLoadMoreListener2 {
		void onLoadMore(int currentPage);
	}

	/**
	 * Also serves as the request lock: false while a page is loading and after the last page.
	 */
	private boolean hasMore;
	private int currentPage;
	private int mCurrentScrollState;
	private OnScrollListener mOnScrollListener;
	private OnLoadMoreListener mOnLoadMoreListener;
	private LayoutInflater mInflater;
	private LinearLayout mFooterView;
	private TextView infoTv;
	private ProgressBar mProgressBarLoadMore;
	private OnLoadMoreListener2 mOnLoadMoreListener2;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated unattached so addFooterView can place it; top and bottom padding are 30 passed
		// through UiScale.scaleHeightFloat.
		mFooterView = (LinearLayout) mInflater.inflate(R.layout.foot_loadding, this, false);
		mFooterView.setPadding(0, (int) (UiScale.scaleHeightFloat(context, 30)), 0, (int) (UiScale.scaleHeightFloat(
				context, 30)));
		mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.sng_foot_loading_progress1);
		mProgressBarLoadMore.setVisibility(View.GONE);
		infoTv = (TextView) mFooterView.findViewById(R.id.sng_foot_loading_tv1);
		infoTv.setText(null);
		addFooterView(mFooterView);
		// The first load asks for page 2; currentPage rises only when a load completes with more
		// data (onLoadMoreComplete(true) or onLoadMoreComplete2(true)).
		currentPage = 2;
		hasMore = true;
		// Calls the super method directly, because the override below only stores the caller's
		// listener and would never register this view.
		super.setOnScrollListener(this);

	}

	public View addHeaderView(int layoutId) {
		View headerView = mInflater.inflate(layoutId, this, false);
		addHeaderView(headerView);
		return headerView;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

	}

	public void setPadding(Context mContext, int p_top, int p_bottom) {
		mFooterView.setPadding(0, (int) (UiScale.scaleHeightFloat(mContext, p_top)), 0, (int) (UiScale
				.scaleHeightFloat(mContext, p_bottom)));
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
		if (listener == null) {
			removeFootView();
		}
	}

	public void setOnLoadMoreListener2(OnLoadMoreListener2 listener) {
		mOnLoadMoreListener2 = listener;
		// A non-null listener puts the footer into its tap prompt at once; null removes the
		// footer, which also clears hasMore.
		if (listener != null) {
			clickMore();
		} else {
			removeFootView();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (mOnLoadMoreListener != null) {

			// When every item fits on screen there is nothing to scroll to, so no page is
			// requested.
			if (visibleItemCount == totalItemCount) {
				mProgressBarLoadMore.setVisibility(View.GONE);
				return;
			}

			// For example, first 10, visible 5 and total 15 give 15 >= 15, so the end has been
			// reached.
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

			// Requiring a non-idle scroll state limits loads to user scrolls and flings, not
			// onScroll calls made while the list is at rest.
			if (hasMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
				// 处理UI部分
				mProgressBarLoadMore.setVisibility(View.VISIBLE);
				hasMore = false;
				onLoadMore();

			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mCurrentScrollState = scrollState;
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	private void onLoadMore() {
		if (mOnLoadMoreListener != null) {
			onLoadding();
			mOnLoadMoreListener.onLoadMore(currentPage);
		}
	}

	private void onLoadMore2() {
		if (mOnLoadMoreListener2 != null) {
			onLoadding();
			mOnLoadMoreListener2.onLoadMore(currentPage);
		}
	}

	/**
	 * 点击准备
	 */
	private void onClickPrepare() {
		mFooterView.setOnClickListener(null);
		mProgressBarLoadMore.setVisibility(View.GONE);
		infoTv.setText("点击加载更多");
	}

	/**
	 * 加载中
	 */
	private void onLoadding() {
		mFooterView.setOnClickListener(null);
		mProgressBarLoadMore.setVisibility(View.VISIBLE);
		infoTv.setText(R.string.market_sng_rank_loadding);
	}

	/**
	 * 点击时的动作
	 */
	private void clickMore() {
		onClickPrepare();
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// hasMore blocks repeated taps while a page is still loading.
				if (hasMore) {
					hasMore = false;
					onLoadMore2();
				}
			}
		});
	}

	public void reset() {
		currentPage = 2;
		hasMore = true;
		infoTv.setText(null);
		// getFooterViewsCount counts every footer, so this footer is re-added only when none at
		// all is attached, as after removeFootView.
		if (getFooterViewsCount() == 0) {
			addFooterView(mFooterView);
		}
	}

	public void onLoadMoreError() {
		mProgressBarLoadMore.setVisibility(View.GONE);
		infoTv.setText("加载错误");
		// Tapping retries the same page, through the listener of the list's mode, since
		// currentPage moves only on success; this path does not check hasMore.
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnLoadMoreListener2 != null) {
					onLoadMore2();
				} else {
					onLoadMore();
				}
			}
		});
	}

	public void onLoadMoreNoData() {
		mProgressBarLoadMore.setVisibility(View.GONE);
		infoTv.setText("无更多数据!");
	}

	public void onLoadMoreNoData(String txt) {
		mProgressBarLoadMore.setVisibility(View.GONE);
		infoTv.setText(txt);
		// The 13sp size stays on infoTv for every later message.
		infoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
	}

	public void onLoadMoreNoNetwork() {
		mProgressBarLoadMore.setVisibility(View.GONE);
		infoTv.setText("无可用网络!");
	}

	/**
	 * 有无加载更多有数据的时候
	 */
	public void onLoadMoreComplete(boolean hasMore) {
		this.hasMore = hasMore;
		// Drops any retry tap left by onLoadMoreError; when no pages remain, the footer is
		// removed.
		mFooterView.setOnClickListener(null);
		mProgressBarLoadMore.setVisibility(View.GONE);
		if (hasMore) {
			currentPage++;
			infoTv.setText("");
		} else {
			removeFootView();
		}
	}

	public void onLoadMoreComplete2(boolean hasMore) {
		this.hasMore = hasMore;
		mProgressBarLoadMore.setVisibility(View.GONE);
		if (hasMore) {
			currentPage++;
			clickMore();
		} else {
			infoTv.setText(R.string.market_sng_rank_complete);
			mFooterView.setOnClickListener(new OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					// Older platforms jump to the top with setSelection; newer ones scroll there
					// smoothly over 50 ms.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
						setSelection(0);
					} else {
						smoothScrollToPositionFromTop(0, 0, 50);
					}
				}
			});
		}
	}

	public void removeFootView() {
		// With hasMore cleared, neither onScroll nor the footer tap requests another page until
		// reset.
		hasMore = false;
		removeFooterView(mFooterView);
	}

	public void setFootViewState(int vstate) {
		mFooterView.setVisibility(vstate);
	}

	public LinearLayout getFooterView() {
		return mFooterView;
	}

}
