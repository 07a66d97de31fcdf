/*
 * Shows a paged list of activities with pull-to-refresh and load-more. onStart and a pull both
 * clear the adapter, reset currentPage to 1 and call requestActions. The list's load-more callback
 * instead raises currentPage and asks for the next page through loadNextPage. One callback in
 * requestActions serves both paths: it appends rows, stores totalPages, closes both the refresh
 * header and the load-more footer, and switches between layoutAll and the empty view. Tapping a
 * row opens BaseWebViewActivity with that row's item.
 */
package com.misara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.misara.adapter.ActionAdapter;
import com.misara.api.ApiService;
import com.misara.entity.ActionAllEntity;
import com.misara.entity.ActionEntity;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.PublicTitleView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * ListRefreshHandler, installed in initViews as the pull handler, reports each pull that reaches
 * the threshold through BeginRefresh.
 */
public class ActionActivity extends BaseActivity implements ListRefreshHandler.RefreshBeginListener {
	private LoadMoreListView listView;
	ActionAdapter adapter;
	List<ActionEntity> actions;
	View emptyView;
	LinearLayout layoutAll;
	private PublicTitleView titleView;
	private PtrFrameLayout refreshLayout;
	private PtrClassicDefaultHeader header;
	private ListRefreshHandler presenter;
	/**
	 * Stays -1 until the first non-empty successful answer, so until then load-more meets neither
	 * currentPage == totalPages nor currentPage < totalPages and does nothing.
	 */
	private int totalPages = -1;
	/**
	 * One-based number of the page to request; requestActions reads it when the call is made, so
	 * it must be set before each request.
	 */
	private int currentPage = 1;
	boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_activity);
		initViews();
		initListeners();
	}

	public void initViews() {

		actions = new ArrayList<ActionEntity>();

		titleView = (PublicTitleView) findViewById(R.id.action_title);
		titleView.setText_name("全部活动");

		emptyView = findViewById(R.id.no_data_image);
		layoutAll = (LinearLayout) findViewById(R.id.layout_all);
		listView = (LoadMoreListView) findViewById(R.id.action_listview);
		refreshLayout = (PtrFrameLayout) findViewById(R.id.action_ptrframe);
		presenter = new ListRefreshHandler(activity);
		presenter.setRefreshListener(this);
		header = new PtrClassicDefaultHeader(activity);
		header.setPadding(0, 10, 0, 10);
		header.setMyTextColor(R.color.black);
		header.setProgressBar(R.drawable.progressbar);
		// The header stays in its loading state for at least 1000 ms and takes 1000 ms to close,
		// and a pull of 0.7 times its height starts a refresh.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setDurationToCloseHeader(1000);
		refreshLayout.setRatioOfHeaderHeightToRefresh(0.7f);
		refreshLayout.setHeaderView(header);
		// Registering the header as a UI handler lets it follow the pull and refresh states;
		// setHeaderView only places it.
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(presenter);
		adapter = new ActionAdapter(activity);
		listView.setAdapter(adapter);

	}

	public void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, BaseWebViewActivity.class);
				// Extras are read back by key, so "actiondetial" and "web_title" must be spelled
				// exactly as the receiving activity expects.
				intent.putExtra("actiondetial", adapter.getItem(position));
				intent.putExtra("web_title", "活动详情");
				startActivity(intent);
				((Activity) activity).overridePendingTransition(R.anim.left_out, R.anim.left_in);
			}
		});
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On a press the list asks refreshLayout not to intercept, and a move or release
				// lifts that again so a pull can take over. Returning false leaves the list's own
				// handling, including item clicks, in place.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					refreshLayout.requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_UP:
					refreshLayout.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:
					refreshLayout.requestDisallowInterceptTouchEvent(false);
					break;
				default:
					break;
				}
				return false;
			}
		});
		listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore(int position) {
				// After a 500 ms delay the counters decide. With totalPages 3, currentPage 3 shows
				// the no-more-data footer, while currentPage 2 becomes 3 and page 3 is requested.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (currentPage == totalPages) {
							loadingMore = false;
							listView.onLoadMoreNoData();
						} else if (currentPage < totalPages) {
							currentPage++;
							loadingMore = true;
							loadNextPage();
						}
					}
				}, 500);
			}
		});
		titleView.setBackLeft(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.finishWithAnim(ActionActivity.this);
			}
		});

	}

	@Override
	public void BeginRefresh(PtrFrameLayout frame) {
		// Without a network the header is closed at once and the rows already shown stay.
		if (!CommonUtils.isNetworkAvailable(activity)) {
			showToast("请检查网络");
			refreshLayout.refreshComplete();
		} else {
			refreshData();
		}
	}

	private void refreshData() {
		// The adapter is emptied before the request, so a failed reload leaves no old rows, and
		// page 1 always starts a fresh list.
		adapter.clear();
		currentPage = 1;
		requestActions();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads from page 1 each time the activity becomes visible again, discarding any later
		// pages loaded before.
		refreshData();

	}

	public void loadNextPage() {
		if (!CommonUtils.isNetworkAvailable(activity)) {
			showToast("请检查网络");
			// The page was not fetched: the next load-more asks for it again.
			currentPage--;
			listView.onLoadMoreComplete(true);
		} else {
			requestActions();
		}
	}

	private void requestActions() {
		setLoading(true);
		// currentPage is the only argument that varies between calls; the callbacks below use it
		// to tell page 1 from further pages.
		ApiService.getInstance().getHomePageActivity(11, currentPage, 10, new ApiCallback<ActionAllEntity>() {
			@Override
			public void onResponse(ActionAllEntity response, int id) {
				handleEntity(response, id);
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Both indicators are closed, because the same request serves a pull and a
				// load-more and either may be showing.
				setLoading(false);
				refreshLayout.refreshComplete();
				listView.onLoadMoreComplete(true);
				// A failed further page keeps the rows shown and is asked for again next time.
				if (currentPage > 1) {
					currentPage--;
				} else {
					showEmptyState();
				}
			}

			public void handleEntity(ActionAllEntity response, int id) {
				setLoading(false);
				if (response.getCode() == 200) {
					// This check is the same for every page, so an empty later page also hides
					// layoutAll together with the rows loaded before it.
					if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
						showEmptyState();
					} else {
						// totalPages changes only on a non-empty success. An empty page or an error
						// answer shows the empty view and keeps the previous count.
						totalPages = response.getData().getPageCount();
						// addAll appends, so later pages extend the list.
						adapter.addAll(response.getData().getList());
						layoutAll.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				} else {
					showEmptyState();
					showToast(response.getMessage());
				}
				refreshLayout.refreshComplete();
				listView.onLoadMoreComplete(true);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must be the same as the one given to onPageStart for the two calls to pair
		// up.
		MobclickAgent.onPageEnd("活动列表");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动列表");
		MobclickAgent.onResume(this);
	}

	public void showEmptyState() {
		layoutAll.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

}
