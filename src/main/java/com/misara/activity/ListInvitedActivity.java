/*
 * Shows a paged list of invite-log entries with pull-to-refresh and scroll-to-load-more. onCreate
 * builds the views, requests page 1 and then wires the listeners. requestInviteLog fetches one
 * page of 10 entries and appends them to the adapter. BeginRefresh, reached from the refresh
 * handler on a pull, asks for page 1 again and replaces the adapter's items. currentPage,
 * totalPages and loadingMore are shared between the load-more listener and the response handlers:
 * totalPages is learned from a non-empty response that is not a load-more, and load-more only
 * advances while currentPage is below it.
 */
package com.misara.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.misara.adapter.ShareFriendAdapter;
import com.misara.api.ApiService;
import com.misara.entity.FetchInviteLogEntity;
import com.misara.entity.FetchInviteLogTotalEntity;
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

public class ListInvitedActivity extends BaseActivity implements ListRefreshHandler.RefreshBeginListener {

    PublicTitleView titleView;
    LinearLayout layoutAll;
    ShareFriendAdapter adapter;
    private LoadMoreListView listView;
    private PtrFrameLayout refreshLayout;
    private PtrClassicDefaultHeader refreshHeader;
    private ListRefreshHandler presenter;
    private List<FetchInviteLogEntity> inviteLogs;

    /**
     * Stays -1 until a usable first-page response arrives; while it is -1 neither load-more branch
     * matches (currentPage 1 is neither equal to nor below -1), so scrolling to the end requests
     * nothing.
     */
    private int totalPages = -1;
    /**
     * Set once a load-more page is requested; it suppresses the full-screen loading view and makes
     * responses append without touching totalPages.
     */
    public boolean loadingMore = false;
    /**
     * 1-based number of the last page requested; load-more raises it, the offline branch lowers it
     * again and BeginRefresh resets it to 1.
     */
    public int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_invited_activity);

        // Views and the adapter must exist before the first request, because its callbacks use
        // adapter, refreshLayout and listView.
        initViews();
        requestInviteLog(currentPage);
        initListeners();
    }

    public void initViews() {
        inviteLogs = new ArrayList<>();
        layoutAll = (LinearLayout) findViewById(R.id.layout_all);
        titleView = (PublicTitleView) findViewById(R.id.has_invited);
        titleView.setText_name("已邀请列表");
        titleView.setTextNameColor(Color.parseColor("#FFDDA1"));
        titleView.setBackImage(R.mipmap.jinsefanhui_h_huang);
        titleView.setScoreBG();
        listView = (LoadMoreListView) findViewById(R.id.invite_listview);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.invite_ptrframe);

        // The handler gets this activity as its listener and is installed below as the PtrHandler,
        // so a pull gesture ends in BeginRefresh.
        presenter = new ListRefreshHandler(activity);
        presenter.setRefreshListener(this);
        refreshHeader = new PtrClassicDefaultHeader(activity);
        refreshHeader.setPadding(0,10,0,10);
        refreshHeader.setMyTextColor(R.color.black);
        refreshHeader.setProgressBar(R.drawable.progressbar);
        // The header stays visible at least 1000 ms, closes over 1000 ms, and a pull of 0.7 of its
        // height is enough to start a refresh.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setRatioOfHeaderHeightToRefresh(0.7f);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);
        refreshLayout.setPtrHandler(presenter);
        adapter = new ShareFriendAdapter(activity);
        listView.setAdapter(adapter);
    }

    public void initListeners() {
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(ListInvitedActivity.this);
            }
        });
        // On touch-down the refresh layout is told not to intercept, so the gesture starts in the
        // list; move and up allow interception again so a pull can still be taken over. Returning
        // false leaves normal list handling in place.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        refreshLayout.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        refreshLayout.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int firstItem) {
                // The page check runs 500 ms later on the main looper. Example: totalPages 3 and
                // currentPage 3 show the no-data footer; currentPage 2 becomes 3 and page 3 is
                // requested; a currentPage above totalPages does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPage == totalPages) {
                            loadingMore = false;
                            listView.onLoadMoreNoData();
                        } else if (currentPage < totalPages) {
                            currentPage++;
                            loadingMore = true;
                            requestInviteLog(currentPage);
                        }
                    }
                },500);
            }
        });
    }

    /**
     * Offline with loadingMore false, nothing is requested and no indicator changes.
     */
    public void requestInviteLog(int cp) {
        if(CommonUtils.isNetworkAvailable(activity)) {
            // The full-screen loading view is only for the first fetch; load-more relies on the
            // list footer.
            if (!loadingMore) {
                setLoading(true);
            }
            ApiService.getInstance().inviteLogRequest(cp, 10, new ApiCallback<FetchInviteLogTotalEntity>() {
                @Override
                public void onResponse(FetchInviteLogTotalEntity response, int id) {
                    handleResponse(response,id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both indicators are closed on error so the list can be pulled or scrolled
                    // again.
                    setLoading(false);
                    refreshLayout.refreshComplete();
                    listView.onLoadMoreComplete(true);
                }

                public void handleResponse(FetchInviteLogTotalEntity entity, int id) {
                    setLoading(false);
                    // Items are used only when code is 200, error_code is 0 and data is present;
                    // any other response is dropped but still closes the indicators below.
                    if (entity.getCode() == 200 && entity.getError_code() == 0 && entity.getData() != null){
                        if (loadingMore) {
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                adapter.addItems(entity.getData().getList());
                            }
                        } else {
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                // totalPages is taken only from a non-load-more response with a
                                // non-empty list, so an empty first page leaves it at -1 and
                                // load-more stays inert.
                                totalPages = entity.getData().getPageCount();
                                adapter.addItems(entity.getData().getList());
                            }
                        }
                    }
                    // Reached for usable and unusable responses alike.
                    refreshLayout.refreshComplete();
                    listView.onLoadMoreComplete(true);
                }
            });
        } else if (loadingMore) {
            // Offline: the page is asked for again on the next load more.
            currentPage--;
            listView.onLoadMoreComplete(true);
        }
    }

    /**
     * Refresh runs without the full-screen loading view and leaves totalPages and loadingMore as
     * they are.
     */
    @Override
    public void BeginRefresh(final PtrFrameLayout frame) {
        if(CommonUtils.isNetworkAvailable(activity)) {
            currentPage = 1;
            ApiService.getInstance().inviteLogRequest(currentPage, 10, new ApiCallback<FetchInviteLogTotalEntity>() {
                @Override
                public void onResponse(FetchInviteLogTotalEntity response, int id) {
                    handleResponse(response,id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    refreshLayout.refreshComplete();
                    listView.onLoadMoreComplete(true);
                }

                public void handleResponse(FetchInviteLogTotalEntity entity, int id) {
                    // Items are cleared before the response is checked, so a response failing the
                    // check leaves the list empty. Only code 200 and a non-empty list are checked
                    // here, not error_code.
                    adapter.clearItems();
                    if (entity.getCode() == 200 && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        adapter.addItems(entity.getData().getList());
                    }
                    refreshLayout.refreshComplete();
                    listView.onLoadMoreComplete(true);
                }
            });
        } else {
            // Offline, only the header is closed and the current list is kept.
            refreshLayout.refreshComplete();
        }
    }
}
